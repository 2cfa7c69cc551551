/*
 * Source of a list of images for whoever holds it.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.models.Image

interface ImageProvider {
    fun getImages(): List<Image>
}

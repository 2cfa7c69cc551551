/*
 * Callback for an edition being chosen or the selection being reset.
 */
package com.dortevan.reuters.providers

import com.dortevan.reuters.models.configuration.Edition

interface EditionListener {
    fun onEditionSelected(edition: Edition)
    fun onReset()
}

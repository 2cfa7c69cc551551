/*
 * Binds a story with an image to the photo layout; a tap broadcasts that image locally, leaving
 * the response to any receiver registered for the action.
 */
package com.dortevan.reuters.viewmodel

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.StoryWithImage

open class PhotoItemModel(photo: StoryWithImage): TemplateModel<StoryWithImage>(photo) {

    override fun getDefaultLayout(): Int = R.layout.template_photo
    /**
     * Reassigning this changes which image later taps broadcast.
     */
    var photo = photo

    override fun onClick(view: View) {
        val intent = Intent("action_onclick_photo")

        intent.putExtra("image", photo.image)

        LocalBroadcastManager.getInstance(view.context).sendBroadcast(intent)
    }
}

/*
 * Story holds a saved story's fields, turns them back into a filled Template, and crosses Android
 * Parcels. load() asks Savable.parseTemplate for an empty Template from the template name and
 * fills it only for story, gallery or video templates. The Parcel constructor and writeToParcel
 * must use the same field order.
 */
package com.dortevan.reuters.models.savables

import android.os.Parcel
import android.os.Parcelable
import com.dortevan.reuters.models.GalleryTemplate
import com.dortevan.reuters.models.Image
import com.dortevan.reuters.models.StoryTemplate
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.VideoTemplate

data class Story(
        var usn: String,
        var template: String,

        var hed: String? = null,
        var lede: String? = null,

        var updatedAt: String? = null,

        var apiPath: String? = null,
        var url: String? = null,
        var actionType: String? = null,

        var thumbnailUrl: String? = null,
        @get:JvmName("getImages")
        var imageUrls: List<Image> = listOf(),
        var videoUrl: String? = null,
        var contentType: String? = null
) : Savable, Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; a null usn, template or image list
     * throws NullPointerException through !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!, // usn
            parcel.readString()!!, // template
            parcel.readString(), // hed
            parcel.readString(), // lede
            parcel.readString(), // updatedAt
            parcel.readString(), // apiPath
            parcel.readString(), // url
            parcel.readString(), // actionType
            parcel.readString(), // thumbnailUrl
            parcel.createTypedArrayList(Image.CREATOR)!!, // imageUrls
            parcel.readString(), // videoUrl
            parcel.readString()  // contentType
    )

    /**
     * Yields null when parseTemplate fails; the else branch returns null from load itself,
     * dropping a parsed template of any other kind.
     */
    override fun load(): Template? = Savable.parseTemplate(template)?.apply {
        when (this) {
            is StoryTemplate -> fromSavable(this@Story)
            is GalleryTemplate -> fromSavable(this@Story)
            is VideoTemplate -> fromSavable(this@Story)
            else -> return null
        }
    }

    /**
     * Changing this order without changing the Parcel constructor shifts every later field on
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(usn)
        writeString(template)
        writeString(hed)
        writeString(lede)
        writeString(updatedAt)
        writeString(apiPath)
        writeString(url)
        writeString(actionType)
        writeString(thumbnailUrl)
        // Written as a typed list so createTypedArrayList with Image.CREATOR can read it back.
        writeTypedList(imageUrls)
        writeString(videoUrl)
        writeString(contentType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Story> {
            override fun createFromParcel(parcel: Parcel) = Story(parcel)
            override fun newArray(size: Int): Array<Story?> = arrayOfNulls(size)
        }
    }
}

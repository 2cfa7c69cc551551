package com.dortevan.reuters.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An image of a story or slideshow, as the wire JSON gives it. Saved stories keep their images as
 * JSON and slideshows pass them between screens as parcels.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Image(
        @field:JsonProperty("url")
        var url: String? = null,

        @field:JsonProperty("caption")
        var caption: String? = null,

        @field:JsonProperty("content_type")
        var contentType: String? = null,

        @field:JsonProperty("width")
        var width: Int = 0,

        @field:JsonProperty("height")
        var height: Int = 0,

        @field:JsonProperty("orientation")
        var orientation: String? = null
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(url)
        writeString(caption)
        writeString(contentType)
        writeInt(width)
        writeInt(height)
        writeString(orientation)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel) = Image(parcel)
            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}

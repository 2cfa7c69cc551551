/*
 * Carries a saved favorite with its stored story and share bar rows through a Parcel, and turns
 * them back into a wire item. The Parcel constructor must read exactly what writeToParcel writes,
 * field for field. toWireItem uses only the first story and the first share bar.
 */
package com.dortevan.reuters.models.savables

import android.os.Parcel
import android.os.Parcelable
import com.dortevan.reuters.models.ShareBar as ShareBarTemplate
import com.dortevan.reuters.models.WireItem

/**
 * A favorite row with the story and share bar rows of its usn.
 */
class SavedStory() : Parcelable {
    @JvmField
    var favorite: Favorite = Favorite(null, null, null)

    @JvmField
    var stories: List<Story> = ArrayList()

    @JvmField
    var shareBars: List<ShareBar> = ArrayList()

    val story: List<Story>
        get() = stories

    /**
     * A null share bar gives an empty list, not a list holding null.
     */
    constructor(favorite: Favorite, story: Story, shareBar: ShareBar?) : this() {
        this.favorite = favorite
        this.stories = listOf(story)
        this.shareBars = listOfNotNull(shareBar)
    }

    /**
     * Reads what writeToParcel writes, in the same order.
     */
    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue, so a null id comes back as null instead of zero.
        favorite = Favorite(parcel.readString(), parcel.readString(), parcel.readString()).apply {
            id = parcel.readValue(Long::class.java.classLoader) as Long?
        }
        // A missing list becomes empty.
        stories = parcel.createTypedArrayList(Story.CREATOR) ?: ArrayList()
        val bars = ArrayList<ShareBar>()
        // The count comes first, then eight strings per share bar in constructor order; usn and
        // template are never null.
        repeat(parcel.readInt()) {
            bars.add(ShareBar(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()))
        }
        shareBars = bars
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(favorite.usn)
        parcel.writeString(favorite.apiPath)
        parcel.writeString(favorite.wireCid)
        parcel.writeValue(favorite.id)
        parcel.writeTypedList(stories)
        parcel.writeInt(shareBars.size)
        for (bar in shareBars) {
            parcel.writeString(bar.usn)
            parcel.writeString(bar.template)
            parcel.writeString(bar.shareUrl)
            parcel.writeString(bar.apiPath)
            parcel.writeString(bar.updatedAt)
            parcel.writeString(bar.decorTitle)
            parcel.writeString(bar.decorIcon)
            parcel.writeString(bar.decorColor)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Rebuilds the wire item: the story's template, then its share bar. Null when the story does
     * not load into a template.
     */
    fun toWireItem(apiPath: String?, wireName: String?): WireItem? {
        // Only the first story is used; an empty list ends here with null.
        val template = stories.firstOrNull()?.load() ?: return null
        val item = WireItem()
        favorite.wireCid?.let { item.wireItemCid = it }
        item.apiPath = apiPath
        item.wireName = wireName
        template.wireItem = item
        item.templates.add(template)
        (shareBars.firstOrNull()?.load() as? ShareBarTemplate)?.let {
            it.shareCid = template.cid
            it.wireItem = item
            item.templates.add(it)
        }
        return item
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedStory> {
            override fun createFromParcel(parcel: Parcel) = SavedStory(parcel)
            override fun newArray(size: Int): Array<SavedStory?> = arrayOfNulls(size)
        }
    }
}

package com.dortevan.reuters.views.reutersnow

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dortevan.reuters.framework.BusProvider
import com.squareup.otto.Subscribe

/**
 * The TV promo row of the home feed: shows the teasers that the TV data presenter posts on the
 * bus, one image with its title each, while the view is attached.
 */
class StreamReutersTVView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * One teaser: its title, image and the id of the programme it belongs to.
     */
    data class TeaserItem(val title: String?, val imageUri: String?, val parentGuid: String?)

    init {
        orientation = HORIZONTAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BusProvider.getBus().register(this)
    }

    override fun onDetachedFromWindow() {
        BusProvider.getBus().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Lists of other items posted on the bus are left alone.
     */
    @Subscribe
    fun onTeasers(items: ArrayList<*>) {
        val teasers = items.filterIsInstance<TeaserItem>()
        if (teasers.isEmpty() && items.isNotEmpty()) return
        showTeasers(teasers)
    }

    fun showTeasers(teasers: List<TeaserItem>) {
        removeAllViews()
        teasers.forEach { teaser ->
            val item = LinearLayout(context).apply { orientation = VERTICAL }
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            val imageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, resources.displayMetrics).toInt()
            item.addView(image, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight))
            item.addView(TextView(context).apply { text = teaser.title })
            addView(item, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (!teaser.imageUri.isNullOrEmpty()) {
                Glide.with(context).load(teaser.imageUri).into(image)
            }
        }
    }
}

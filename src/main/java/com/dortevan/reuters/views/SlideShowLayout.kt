package com.dortevan.reuters.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.dortevan.reuters.models.Image

/**
 * Pages through the images of a slideshow. A tap on an image reports its position; a tap on the
 * layout while it has no images reports the slideshow as a whole.
 */
class SlideShowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * The one listener type; ItemClickListener and Listener are the names other callers use for it.
     */
    interface OnItemClickListener {
        fun onSlideClick(view: View, position: Int)
        fun onSlideSelected(view: View)
    }

    interface ItemClickListener : OnItemClickListener

    interface Listener : ItemClickListener

    private var images: List<Image> = emptyList()
    private var listener: OnItemClickListener? = null

    init {
        adapter = ImagesAdapter()
        setOnClickListener { view -> if (images.isEmpty()) listener?.onSlideSelected(view) }
    }

    /**
     * A pager with no pages takes no touches, so with no images a tap is made a click here.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (images.isNotEmpty()) return super.onTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP) performClick()
        return true
    }

    /**
     * A pager has no height of its own: without an exact height it takes two thirds of its width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val height = MeasureSpec.getSize(widthMeasureSpec) * 2 / 3
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
    }

    fun setImages(images: List<Image>?) {
        this.images = images ?: emptyList()
        adapter?.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    private inner class ImagesAdapter : PagerAdapter() {

        override fun getCount(): Int = images.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        // Pages are rebuilt after the image list changes.
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.contentDescription = images[position].caption
            imageView.setOnClickListener { view -> listener?.onSlideClick(view, position) }
            Glide.with(container.context).load(images[position].url).into(imageView)
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}

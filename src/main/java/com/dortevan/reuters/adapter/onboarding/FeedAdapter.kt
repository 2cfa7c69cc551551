/*
 * Shows onboarding feed keywords in a grid and keeps the set of followed keyword ids, which is
 * tied to an edition key and survives through saveState and restoreState. updateItems replaces the
 * list, puts non-hidden items first and seeds the selection from preselected items only when the
 * edition changes, so restoreState must run before updateItems for a restored selection to be
 * kept. Each holder binds a title, a toggle that mirrors the selection set and a Glide thumbnail
 * with a gradient overlay. Toggle changes come back through onVisibilityChanged, which updates the
 * set and reports the change to analytics. StaggeredFadeAnimator plays the entrance animation of
 * each newly reached position.
 */
package com.dortevan.reuters.adapter.onboarding

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable.ShaderFactory
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.adapter.BaseViewHolder
import com.dortevan.reuters.framework.analytics.AnalyticsEvents
import com.dortevan.reuters.models.configuration.NodeBase
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.views.OnVisibilityChangedListener
import kotlinx.android.synthetic.main.onboarding_feed_item.view.*

/**
 * Shows the onboarding feed keywords.
 * Click toggles the follow state of a keyword, which is sent to analytics.
 * The selection is kept in the saved state.
 *
 */
class FeedAdapter(
    private val layoutManager: GridLayoutManager):

    RecyclerView.Adapter<FeedAdapter.FeedViewHolder>() {

    // Edition whose items are shown; updateItems compares against it to decide whether to keep or
    // reseed selectedKeywords.
    private var editionKey: String? = null

    // Prepended to the comma list sent with each follow event.
    private var sectionKey: String? = null

    // Backing list, also handed out by reference through getItems.
    private val items: MutableList<NodeItem> = mutableListOf()

    // holds the selected/excluded keywords
    private val selectedKeywords = hashSetOf<String>()

    // Reset whenever the list is replaced, so positions animate again from the start.
    private val animator: StaggeredFadeAnimator = StaggeredFadeAnimator()

    override fun getItemCount(): Int {
        return items.size
    }

    // Does not clear editionKey or sectionKey and does not notify the RecyclerView.
    fun reset() {
        items.clear()
        animator.reset()
        selectedKeywords.clear()
    }

    // Returns the live set, so changes made by the caller change the adapter's selection.
    fun getSelectedKeywords(): HashSet<String> {
        return selectedKeywords
    }

    fun getItems(): MutableList<NodeItem> {
        return items
    }

    // A reused view may still run an animation started for another position, so it is ended before
    // animateItem, which only animates positions past the last one it animated.
    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        // assign data
        holder.bind(items[position])
        // stop the animations
        animator.finishAnimation(holder.itemView)
        // animate the item the first time it is bound
        animator.animateItem(holder.itemView,
            position,
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition(),
            layoutManager.spanCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.onboarding_feed_item, parent, false)
        return FeedViewHolder(view)
    }

    // When the bundle is null, editionKey becomes null and the selection is left unchanged.
    fun restoreState(savedInstanceState: Bundle?) {
        editionKey = savedInstanceState?.getString("edition_key")
        savedInstanceState?.getStringArray("feed_keywords")?.let {
            selectedKeywords.addAll(it)
        }
    }

    fun saveState(outState: Bundle?) {
        outState?.putString("edition_key", editionKey)
        outState?.putStringArray("feed_keywords", selectedKeywords.toTypedArray())
    }

    // Clearing the Glide request keeps a late load from landing in a view that is rebound to
    // another item.
    override fun onViewRecycled(holder: FeedViewHolder) {
        super.onViewRecycled(holder)
        // cancel the image load
        holder.recycle()
    }

    // Sorting returns a new list, so the caller's list is not reordered.
    fun updateItems(editionKey: String?, items: MutableList<NodeItem>, sectionKey: String?) {
        this.items.clear()
        // reset the animation state
        this.animator.reset()
        // visible items first
        this.items.addAll(items.sortedWith(NodeItemComparator()))
        this.sectionKey = sectionKey
        // if the same edition was opened, the selection is kept
        if (!TextUtils.equals(editionKey, this.editionKey)) {
             selectedKeywords.clear()
            this.editionKey = editionKey
            // select the preselected keywords
            items.filter { java.lang.Boolean.parseBoolean((it as NodeBase).isPreselected()) }.forEach {
                (it as NodeBase).getId()?.let {id ->
                    selectedKeywords.add(id)
                }
            }
        }
        this.notifyDataSetChanged()
    }


    // Orders by is_hidden, where false comes before true; sortedWith is stable, so [A hidden, B, C
    // hidden] becomes [B, A, C].
    class NodeItemComparator : Comparator<NodeItem> {
        override fun compare(
            @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE") a: NodeItem,
            @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE") b: NodeItem): Int {
            return compareValues(a.is_hidden(), b.is_hidden())
        }
    }

    inner class FeedViewHolder(itemView: View) : BaseViewHolder<NodeItem>(itemView),
        OnVisibilityChangedListener, View.OnClickListener {

        /**
         * The holder listens to checked changes on the toggle, so a click on the cell and a tap on
         * the toggle both lead to onVisibilityChanged.
         */
        init {
            itemView.setOnClickListener(this)
            itemView.toggle_button?.setOnCheckedChangeListener(this)
            itemView.outlineProvider = FeedOutlineProvider()
        }

        override fun bind(item: NodeItem) {
            // bind the title
            itemView.title.text = item.getName()
            // bind the toggle
            bindToggle(item)
            // bind the thumbnail
            bindThumbnail(itemView.image.context, item)
        }

        override fun recycle() {
            val requestManager = Glide.with(itemView.image.context)
            requestManager.clear(itemView.image)
        }

        /**
         * bindToggle also sets isChecked during bind, but the set already matches then, so add or
         * remove returns false and no analytics event is sent.
         */
        override fun onVisibilityChanged(isVisible: Boolean) {
             items[adapterPosition].getId()?.let {
                 // update the state only if there is a real change
                 val modified = if (isVisible) selectedKeywords.add(it) else selectedKeywords.remove(it)
                 // analytics should be triggered only once per change
                 if (modified) {
                     // log the analytics
                     trackSelection(it, isVisible)
                 }
             }
        }

        /**
         * Flipping the toggle fires its checked-change listener, which updates the selection.
         */
        override fun onClick(view: View) {
            itemView.toggle_button.toggle()
        }

        /**
         * Uses the value of the first config param that has a non-empty channel thumbnail, and
         * does the same for the color.
         */
        private fun bindThumbnail(context: Context, item: NodeItem) {

            val thumbnailUrl = item.getConfigParams()
                ?.firstOrNull {!TextUtils.isEmpty(it.getChannelThumbnail())}
                ?.getValue()

            val thumbnailColor = item.getConfigParams()
                ?.firstOrNull {!TextUtils.isEmpty(it.getChannelThumbnailColor())}
                ?.getValue()

            // Without a URL the placeholder is shown and no gradient is applied.
            if (TextUtils.isEmpty(thumbnailUrl)) {
                itemView.image.setImageDrawable(
                    ContextCompat.getDrawable(
                    context,
                    R.drawable.placeholder))
                setGradientColor(null)
            } else {
                loadThumbnail(itemView.image, thumbnailUrl, thumbnailColor)
            }
        }

        /**
         * The request is sized to the ImageView's current width and height.
         */
        private fun loadThumbnail(imageView: ImageView, url: String?, color: String?) {
            val options = RequestOptions.centerCropTransform()
                .override(imageView.width, imageView.height)
                .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions

            Glide.with(imageView.context)
                .asDrawable()
                .load(url)
                .apply(options)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean): Boolean {
                        // Returning true stops Glide from setting its own error result, so the
                        // placeholder set here stays.
                        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context,
                            R.drawable.placeholder))
                        setGradientColor(null)
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide put the loaded drawable into the view.
                        setGradientColor(color)
                        return false
                    }
                }).into(imageView)
        }

        /**
         * Builds the section key followed by every selected keyword, after the change is applied;
         * section "s" with selection {a, b} gives "s,a,b". With neither, the text is empty.
         */
        private fun trackSelection(key: String, isSelected: Boolean) {
            val sb = StringBuilder()
            sectionKey?.let {
                sb.append("$it,")
            }
            selectedKeywords.forEach {
                sb.append("$it,")
            }
            // drop the trailing separator
            val selection = sb.removeSuffix(",").toString()
            AnalyticsEvents.trackFeedFollow(selection, key, isSelected)
        }

        private fun bindToggle(item: NodeItem) {
            this.itemView.toggle_button.isChecked = selectedKeywords.contains(item.getId())
        }

        /**
         * The parsed hex keeps only its RGB parts; "1A2B3C" gives 0x001A2B3C, and forcing alpha to
         * 255 turns it into 0xFF1A2B3C.
         */
        private fun applyGradient(color: Int) {

            // Force the color to be opaque.
            val opaqueColor =
                Color.argb(
                    255,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )

            val shaderFactory: ShaderFactory = GradientShaderFactory(opaqueColor)
            val gradientDrawable = PaintDrawable()
            gradientDrawable.shape = RectShape()
            gradientDrawable.setShaderFactory(shaderFactory)
            itemView.gradient.background = gradientDrawable
        }

        /**
         * An empty or null color returns early and leaves the gradient view's background as it
         * was. Text that is not hex clears it.
         */
        private fun setGradientColor(thumbnailColor: String?) {
            if (TextUtils.isEmpty(thumbnailColor)) {
                return
            }
            try {
                applyGradient(Integer.parseInt(thumbnailColor!!, 16))
            } catch (e: NumberFormatException) {
                itemView.gradient.background = null
            }
        }

        /**
         * This class generates the overlay used on feed item images.
         *
         * @param color - The color that will be used on the overlay.
         *
         */
        inner class GradientShaderFactory(private val color: Int) : ShaderFactory() {
            /**
             * The gradient runs up the horizontal center from the bottom edge to the top, solid
             * from the bottom through 80% of the height and then fading to transparent at the top.
             * CLAMP holds the end colors outside that span.
             */
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(width.toFloat() / 2,
                    height.toFloat(),
                    width.toFloat() / 2,
                    0f,
                    intArrayOf(color, color, Color.TRANSPARENT),
                    floatArrayOf(0f, 0.8f, 1f),
                    Shader.TileMode.CLAMP)
            }
        }

        /**
         * This class generates the rounded rectangle for the feed item.
         *
         */
        inner class FeedOutlineProvider : ViewOutlineProvider() {
            /**
             * The outline is a rounded rectangle the size of the view, and clipToOutline makes the
             * content follow its corners.
             */
            override fun getOutline(view: View, outline: Outline?) {
                val cornerRadius = view.context.resources
                    .getDimensionPixelSize(R.dimen.feed_item_corner_radius)
                outline?.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
                view.clipToOutline = true
            }
        }
    }
}

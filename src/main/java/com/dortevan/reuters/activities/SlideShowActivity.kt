/*
 * Shows a full-screen, swipeable slideshow of images with captions, launched through the
 * companion's start or startWithStory, which put the image list, start page and optional saved
 * story into the intent. onCreate injects dependencies and makes the status and navigation bars
 * translucent. It then sets up the toolbar and the ViewPager, taking the images from the intent
 * or, when the intent carries none, from a cached ImageProvider. A confirmed single tap switches
 * immersive mode and fades the toolbar, gradient and captions together; the hidden state is read
 * from the decor view's system UI flags and saved across recreation. The inner SlideShowAdapter
 * inflates one page per image, loads it with Glide and caches each live page view by position so
 * the fade logic can reach the captions.
 */
package com.dortevan.reuters.activities

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SparseArray
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.GestureDetectorCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fasterxml.jackson.databind.ObjectMapper
import com.dortevan.reuters.R
import com.dortevan.reuters.cnjp.R as CnjpR
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenAnalytics
import com.dortevan.reuters.models.Image
import com.dortevan.reuters.models.WireItem
import com.dortevan.reuters.models.savables.SavedStory
import com.dortevan.reuters.providers.ImageProvider
import com.dortevan.reuters.providers.SavedStoriesProvider
import com.dortevan.reuters.providers.SavedStoryHelper
import com.dortevan.reuters.providers.ProviderRegistry
import com.dortevan.reuters.views.DepthPageTransformer
import com.dortevan.reuters.views.navigation.NavigationItem

import javax.inject.Inject

class SlideShowActivity : NightModeActivity() {
    companion object {
        private const val PARAM_EXTRA_IMAGES = "bundle_key_images"
        private const val PARAM_IMAGE = "image"
        private const val PARAM_API_PATH = "api_path"
        private const val PARAM_EXTRA_STORY = "reading_list_item"
        private const val PARAM_EXTRA_USN = "usn"
        private const val PARAM_EXTRA_CURRENT_PAGE = "bundle_key_current_page"
        private const val PARAM_EXTRA_TOOLBAR_VISIBLE_KEY = "bundle_key_system_ui_hidden"

        /**
         * Turns the WireItem into a SavedStory and hands off to startWithStory, so both entry
         * points share one launch path.
         */
        fun start(context: Context, images: List<Image>?, position: Int, item: WireItem) {
            val savedStory = SavedStoryHelper.createSavedStory(item)
            SlideShowActivity.Companion.startWithStory(context, images, position, savedStory)
        }

        /**
         * Returns without starting anything when the list is null or empty. The position is passed
         * through unchecked; loadFromIntent clamps it to the list bounds later.
         */
        fun startWithStory(context: Context, images: List<Image>?, position: Int, story: SavedStory?) {
            val intent = Intent(context, SlideShowActivity::class.java)
            if (images == null || images.isEmpty()) {
                return
            }
            intent.putParcelableArrayListExtra(PARAM_EXTRA_IMAGES, ArrayList(images))
            intent.putExtra(PARAM_EXTRA_CURRENT_PAGE, position)
            story?.also { intent.putExtra(PARAM_EXTRA_STORY, it) }
            context.startActivity(intent)
        }
    }

    /**
     * Filled in by AppComponentHolder's inject call in onCreate, so these injected fields must not
     * be read before that call.
     */
    @Inject lateinit var objectMapper: ObjectMapper

    @Inject lateinit var provider: SavedStoriesProvider


    @Inject lateinit var feedManager: ProviderRegistry

    private lateinit var gestureDetector: GestureDetectorCompat

    private var animatorSet: AnimatorSet? = null
    /**
     * Read from the PARAM_EXTRA_STORY extra in onCreate and stays null when the launcher passed no
     * story.
     */
    protected var savable: SavedStory? = null
    private var usn: String? = null

    private val adapter = SlideShowAdapter()
    private var images: List<Image> = emptyList()
    override fun getNavigationItem(): NavigationItem? {
        val navigationItem = NavigationItem()
        // Yields the full class name cut at "Activity", e.g.
        // "com.dortevan.reuters.activities.SlideShow"; the match is case-sensitive, so the
        // lowercase package segment is kept.
        navigationItem.title = SlideShowActivity::class.java.getName().substringBefore("Activity")
        return navigationItem
    }

    /**
     * True only while SYSTEM_UI_FLAG_HIDE_NAVIGATION is set, which toggleSystemUI adds only in its
     * hide branch. Kotlin's infix and binds tighter than !=, so the mask is applied before the
     * comparison.
     */
    private val isSystemUiHidden: Boolean
        get() {
            val decorView = window.decorView
            return decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0
        }

    //region onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first because setupControllers may call loadFromModel, which uses
        // feedManager.
        AppComponentHolder.getInstance(this).inject(this)

        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )

        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )

        // The layout must be set before setupToolbar and setupControllers look up the toolbar and
        // pager by id. restoreUiState runs last, so the views it hides already exist.
        setContentView(CnjpR.layout.activity_slide_show)
        savable = getIntent().getParcelableExtra(PARAM_EXTRA_STORY)
        usn = getIntent().getStringExtra(PARAM_EXTRA_USN)
        setupToolbar()
        setupControllers(savedInstanceState)
        restoreUiState(savedInstanceState)
    }

    /**
     * A saved page from a recreated activity takes precedence over the intent's start page. The
     * result is clamped to the list: with 5 images, a page of 7 becomes 4 and a page of -1 becomes
     * 0. The !! relies on the caller having checked hasExtra(PARAM_EXTRA_IMAGES).
     */
    private fun loadFromIntent(savedInstanceState: Bundle?): Int {
        images = getIntent().getParcelableArrayListExtra<Image>(PARAM_EXTRA_IMAGES)!!
        adapter.setImages(images)
        val page: Int
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt(PARAM_EXTRA_CURRENT_PAGE, 0)
        } else {
            page = getIntent().getIntExtra(PARAM_EXTRA_CURRENT_PAGE, 0)
        }
        return if (page >= 0) if (page < images.size) page else images.size - 1 else 0
    }

    /**
     * Used when no image list came in the intent. It looks up the cached provider for the api path
     * extra and opens at the passed image's index, or at page 0 when the provider is not an
     * ImageProvider or the image is not in its list. For example, an image found third in the
     * provider's list opens page 2.
     */
    private fun loadFromModel(): Int {
        val feedId = getIntent().getStringExtra(PARAM_API_PATH)
        val item = getIntent().getParcelableExtra<Image>(PARAM_IMAGE)
        val provider = feedManager.getCachedProvider(feedId)
        if (provider != null && provider is ImageProvider) {
            images = (provider as ImageProvider).getImages()
            adapter.setImages(images)
            return if (images.contains(item)) images.indexOf(item) else 0
        }
        return 0
    }

    /**
     * Only the hidden case needs work, because the views start out visible. Here the system bars
     * are hidden again and the toolbar and gradient are made transparent and gone at once, without
     * the fade animation.
     */
    private fun restoreUiState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val hideUi = savedInstanceState.getBoolean(PARAM_EXTRA_TOOLBAR_VISIBLE_KEY)
            if (hideUi) {
                toggleSystemUI(!hideUi)
                findViewById<Toolbar>(R.id.toolbar)!!.let {
                    it.alpha = 0f
                    it.visibility = View.GONE
                }

                findViewById<View>(R.id.top_gradient)!!.let {
                    it.alpha = 0f
                    it.visibility = View.GONE
                }
            }
        }
    }

    private fun setupToolbar() {
        // The translucent status bar lets the window draw under it, so the toolbar is pushed down
        // by the platform's status bar height. The adjustment is skipped when that dimension is
        // not found.
        val statusBarId = resources.getIdentifier(
                "status_bar_height", "dimen", "android"
        )
        if (statusBarId > 0) {
            val params = findViewById<Toolbar>(R.id.toolbar)!!.layoutParams as FrameLayout.LayoutParams
            params.topMargin += resources.getDimensionPixelSize(statusBarId)
            findViewById<Toolbar>(R.id.toolbar)!!.layoutParams = params
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar)!!)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupControllers(savedInstanceState: Bundle?) {
        findViewById<ViewPager>(R.id.viewpager)!!.setPageTransformer(true, DepthPageTransformer())

        findViewById<ViewPager>(R.id.viewpager)!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateTitle(position)
            }
        })

        // Taps are routed through the detector from the pager's touch listener below. Because
        // toggleUI receives the current hidden state, a tap shows the UI when it is hidden and
        // hides it when it is shown.
        gestureDetector = GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
                toggleUI(isSystemUiHidden)
                return super.onSingleTapConfirmed(motionEvent)
            }
        })

        findViewById<ViewPager>(R.id.viewpager)!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(motionEvent)
            }
        })


        // The adapter is attached before the images are loaded, so the notifyDataSetChanged in
        // setImages updates a pager that is already bound.
        findViewById<ViewPager>(R.id.viewpager)!!.adapter = adapter

        val initialPage = if (getIntent().hasExtra(PARAM_EXTRA_IMAGES)) {
            loadFromIntent(savedInstanceState)
        } else {
            loadFromModel()
        }

        // Runs after loading so that adapter.getCount() already reflects the images.
        // onPageSelected then keeps the title current on later swipes.
        updateTitle(initialPage)

        findViewById<ViewPager>(R.id.viewpager)!!.currentItem = initialPage
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the hidden state is written here; restoreUiState reads it back under the same key
        // after recreation.
        outState.putBoolean(PARAM_EXTRA_TOOLBAR_VISIBLE_KEY, isSystemUiHidden)
    }

    override fun onStart() {
        super.onStart()
        // Fires on every onStart, so returning to the slideshow from the background counts as
        // another page view.
        PageViewTracker.trackPageView(PageViewTracker.PageViewType.PAGE_LOAD, screenAnalyticsProperties)
    }
    //endregion

    //region UI hooks
    private fun toggleSystemUI(show: Boolean) {
        // Both branches keep the LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN
        // flags, so content stays laid out behind the bars and does not jump when they appear.
        // Hiding adds only HIDE_NAVIGATION and FULLSCREEN, and isSystemUiHidden tests for the
        // first of these.
        if (show) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    private fun toggleToolbar(showToolbar: Boolean) {
        // A fade still in progress is cancelled before a new one starts. Android's cancel also
        // calls onAnimationEnd on the old listener, so a cancelled hide still marks its views
        // gone, and the new show's onAnimationStart makes them visible again.
        animatorSet?.also {
            if (animatorSet!!.isRunning()) {
                animatorSet!!.cancel()
                animatorSet = null
            }
        }

        animatorSet = AnimatorSet()
        // Each fade starts from the view's current alpha rather than 0 or 1, so reversing a fade
        // that was interrupted halfway does not make the view jump.
        val toolbarAnim = ObjectAnimator.ofFloat(
                findViewById<Toolbar>(R.id.toolbar)!!,
                "alpha",
                findViewById<Toolbar>(R.id.toolbar)!!.alpha,
                if (showToolbar) 1f else 0f)

        val gradientAnim = ObjectAnimator.ofFloat(
                findViewById<View>(R.id.top_gradient)!!,
                "alpha",
                findViewById<View>(R.id.top_gradient)!!.alpha,
                if (showToolbar) 1f else 0f)
        animatorSet!!.playTogether(toolbarAnim, gradientAnim)
        // Only the current page's caption is animated. It is null when that page is not in the
        // adapter's cache, and in that case only the toolbar and gradient fade.
        val pageView = adapter.getCachedView(findViewById<ViewPager>(R.id.viewpager)!!.currentItem)
        val currentCaption = pageView?.findViewById<View>(CnjpR.id.caption_info)

        currentCaption?.also {
            animatorSet!!.playTogether(ObjectAnimator.ofFloat(it, "alpha",
                    it.alpha,
                    if (showToolbar) 1f else 0f))
        }

        animatorSet!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator,) {
                // Views are set to GONE only after a hide finishes so that the fade-out stays
                // visible. For a show they are made VISIBLE at the start so the fade-in can be
                // seen.
                if (!showToolbar) {
                    findViewById<Toolbar>(R.id.toolbar)!!.visibility = View.GONE
                    findViewById<View>(R.id.top_gradient)?.visibility = View.GONE
                    currentCaption?.visibility = View.GONE
                }
                animatorSet = null
            }

            override fun onAnimationStart(animation: Animator) {
                if (showToolbar) {
                    findViewById<Toolbar>(R.id.toolbar)!!.visibility = View.VISIBLE
                    findViewById<View>(R.id.top_gradient)?.visibility = View.VISIBLE
                    currentCaption?.visibility = View.VISIBLE
                }
                // Off-screen pages switch instantly at the start of either direction, so that
                // swiping right after the tap shows captions that match the new state.
                updateCaptions((showToolbar))
            }

            override fun onAnimationCancel(animator: Animator,) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        // The duration is 500 ms and applies to every child animation in the set.
        animatorSet!!.setDuration(500)
        animatorSet!!.start()
    }

    /**
     * The current page is skipped because toggleToolbar fades its caption. Only pages still in
     * viewCache, meaning those the pager currently keeps instantiated, are touched.
     */
    private fun updateCaptions(makeVisible: Boolean) {
        for (i in 0 until adapter.getCount()) {
            if (i != findViewById<ViewPager>(R.id.viewpager)!!.currentItem) {
                val pageView = adapter.getCachedView(i)
                pageView?.also {
                    val captionMask = it.findViewById<View>(CnjpR.id.caption_info)!!
                    if (makeVisible) {
                        captionMask.alpha = 1f
                        captionMask.visibility = View.VISIBLE
                    } else {
                        captionMask.alpha = 0f
                        captionMask.visibility = View.GONE
                    }
                }
            }
        }
    }

    // Shows the current page as "position / count" in the action bar
    private fun updateTitle(position: Int) {
        // The position is zero-based, so page 0 of 12 images reads "1 / 12".
        supportActionBar?.title = "${position + 1} / ${adapter.getCount()}"
    }

    private val screenAnalyticsProperties: ScreenAnalytics
        get() {
            return ScreenAnalytics("tabbar_feeds/slideshow", "slideshow", "slideshow")
        }

    //endregion

    //region Image provider hooks
    private fun toggleUI(show: Boolean) {
        toggleSystemUI(show)
        toggleToolbar(show)
    }
    //endregion

    //region image page adapter
    inner class SlideShowAdapter : PagerAdapter() {
        /**
         * Holds pages by position from instantiateItem until destroyItem, so getCachedView returns
         * null for pages the pager has released.
         */
        private val viewCache = SparseArray<View>()
        private var images = emptyList<Image>()

        override fun getCount(): Int {
            return images.size
        }

        /**
         * instantiateItem returns the page view itself as the key object, so a plain equality
         * check is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        fun getCachedView(position: Int): View? {
            return viewCache.get(position)
        }

        override fun getItemPosition(obj: Any): Int {
            val image = (obj as View).tag as Image
            return if (images.contains(image)) images.indexOf(image) else PagerAdapter.POSITION_NONE
        }

        /**
         * The view is added to the container before the Glide request starts. The placeholder
         * stays visible until onResourceReady hides it. Both listener methods return false, so
         * Glide still performs its default handling of the target.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.getContext()).inflate(CnjpR.layout.content_slide_show, container, false) as View
            container.addView(view)

            val image = images!![position]
            Glide.with(container.context)
                .load(image.url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        val placeholder = view.findViewById<ImageView>(CnjpR.id.placeholder)!!
                        placeholder.visibility = View.GONE
                        return false
                    }
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .into(view.findViewById<ImageView>(CnjpR.id.image)!!)

            val placeholder0 = view.findViewById<ImageView>(CnjpR.id.placeholder)!!
            placeholder0.visibility = View.VISIBLE

            val progressBar = view.findViewById<ProgressBar>(CnjpR.id.progress_bar)!!
            // The bar shows how far through the set this page is: with 5 images, position 2 sets
            // max 5 and progress 3.
            progressBar.max = images.size
            progressBar.progress = position + 1

            val caption = view.findViewById<TextView>(CnjpR.id.caption)!!
            caption.text = image.caption

            // Pages created while the UI is hidden start with their caption already hidden,
            // because toggleToolbar only fades pages that existed at the time of the tap.
            if (isSystemUiHidden) {
                val captionMask = view.findViewById<View>(CnjpR.id.caption_info)!!
                captionMask.alpha = 0f
                captionMask.visibility = View.GONE
            }

            viewCache.put(position, view)

            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
            viewCache.remove(position)
        }

        fun setImages(images: List<Image>) {
            this.images = images
            // This makes the pager recount pages and call getItemPosition for the items it
            // currently holds.
            notifyDataSetChanged()
        }
    }
    //endregion
}

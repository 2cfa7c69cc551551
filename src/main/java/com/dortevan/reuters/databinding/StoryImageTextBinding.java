/*
 * Shows a video template in an image-and-text layout. setVideo stores the template, sets bit 0x1
 * and requests a rebind. executeBindings then follows template, video and thumbnail. It passes the
 * video headline to the middle text view, the thumbnail URL to the thumbnail view and the
 * description to titleView. Bit 0x2 is the full-invalidation bit set at construction, so the
 * single mask 0x3 covers both causes.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;

public class StoryImageTextBinding extends ImageAndTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final TextView mboundView2;

    private long mDirtyFlags = -1L;

    public StoryImageTextBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root container at 0, the thumbnail at 1, the headline text view at 2 and
        // titleView at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, mIncludes, sViewsWithIds));
    }
    private StoryImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // The headline text view has no field in the base binding, so it is kept here privately.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.thumbnailView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidation bit; a pending 0x1 is dropped, but 0x2 alone already
                // passes the 0x3 mask.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 22 is the only one recognised; others return false.
        if (22 == variableId) {
            setVideo((com.dortevan.reuters.models.VideoTemplate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable com.dortevan.reuters.models.VideoTemplate FeaturedStory) {
        this.mVideo = FeaturedStory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dortevan.reuters.models.VideoTemplate featuredStory = mVideo;
        java.lang.String headlineFeatured = null;
        com.dortevan.reuters.models.VideoItem story = null;
        java.lang.String storyImage = null;
        com.dortevan.reuters.models.ImageRendition imageFeatured = null;
        java.lang.String storySummary = null;

        // Every getter call is guarded, so a null template, video or thumbnail leaves the
        // dependent strings null instead of throwing.
        if ((dirtyFlags & 0x3L) != 0) {

                if (featuredStory != null) {
                    // read mFeaturedStory.video
                    story = featuredStory.getVideo();
                }


                if (story != null) {
                    // read mFeaturedStory.video.headline
                    headlineFeatured = story.getHeadline();
                    // read mFeaturedStory.video.thumbnail
                    imageFeatured = story.getThumbnail();
                    // read mFeaturedStory.video.description
                    storySummary = story.getDescription();
                }


                if (imageFeatured != null) {
                    // read mFeaturedStory.video.thumbnail.url
                    storyImage = imageFeatured.url;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a template whose video has a headline but no thumbnail sends that headline
            // here and null to the thumbnail image helper.
            ViewBindings.setIconText(this.mboundView2, headlineFeatured);
            ViewBindings.loadPlaceholderImage(this.thumbnailView, storyImage);
            // The description, not the headline, is what reaches titleView.
            ViewBindings.setIconText(this.titleView, storySummary);
        }
    }

}

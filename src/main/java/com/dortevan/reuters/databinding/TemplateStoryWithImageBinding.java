/*
 * Concrete binding that fills a story row: a summary and a title from the story's article, a
 * thumbnail URL handed to ViewBindings.loadPlaceholderImage, and a click listener on the root row.
 * dirtyFlags bit 0x1 marks a new story, 0x2 a new listener, 0x4 a full invalidation. setStory and
 * setClickListener set a bit and request a rebind; executeBindings clears the bits under the lock,
 * derives the three story values only when the story bit or full bit is set, and writes just the
 * affected views.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.Image;
import com.dortevan.reuters.models.StoryTemplate;

public class TemplateStoryWithImageBinding extends StoryWithImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView summaryView;

    // variables
    private long dirtyFlags = -1;

    public TemplateStoryWithImageBinding(DataBindingComponent bindingComponent, View root){
        // Four slots: 0 rootLayout, 1 thumbnailView, 2 summaryView, 3 titleView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TemplateStoryWithImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summaryView = (TextView) bindings[2];
        this.summaryView.setTag(null);
        this.thumbnailView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidation bit, above 0x1 for the story and 0x2 for the listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 22 takes the story and id 5 the listener; a value of another type under those ids
        // fails the cast.
        if (22 == variableId) {
            setStory((StoryTemplate) variable);
        }
        else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setStory(StoryTemplate story) {
        this.mStory = story;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoryTemplate story = mStory;
        View.OnClickListener clickListener = mClickListener;
        // 0x5 = story bit plus full bit; summary, image URL and title are derived only when it is
        // set.
        long dirtyFlagsForStory0x5 = dirtyFlags & 0x5L;
        // This local alone starts as null because only one branch assigns it; the other two are
        // assigned on every path, as Java's definite-assignment rule requires.
        String storyGetSummary = null;
        String storyImageUrl;
        String storyGetTitle;
        if (dirtyFlagsForStory0x5 != 0) {
            Image storyImage;
            ArticleMeta storyGetStory;
            // A null story gives a null image and article, so all three derived strings end up
            // null.
            if (story != null) {
                // read story.image
                storyImage = story.getImage();
                // read story.getStory()
                storyGetStory = story.getStory();
            } else {
                storyGetStory = null;
                storyImage = null;
            }
            // read story.image.url
            storyImageUrl = storyImage != null ? storyImage.getUrl() : null;
            // With the article present, the summary comes from getLede and the title from getHed.
            if (storyGetStory != null) {
                storyGetSummary = storyGetStory.getLede();
                storyGetTitle = storyGetStory.getHed();
            } else {
                storyGetTitle = null;
            }
        } else {
            // These placeholders are never written to views, because every write below is gated by
            // the same 0x5 mask.
            storyGetTitle = null;
            storyImageUrl = null;
        }
        // 0x6 = listener bit plus full bit; after only setStory (flags 0x1) the listener is not
        // reapplied.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // One gate updates summary, image and title together, so all three always reflect the same
        // story.
        if (dirtyFlagsForStory0x5 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, storyGetSummary);
            ViewBindings.loadPlaceholderImage(this.thumbnailView, storyImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, storyGetTitle);
        }
    }
}

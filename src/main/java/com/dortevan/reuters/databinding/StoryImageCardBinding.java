/*
 * Fills a story card with a headline, a lede and a placeholder-loaded thumbnail from a
 * StoryWithImageBriefTemplate, and puts the click listener on the card's root layout. Setters
 * store the input, mark a dirty bit and request a rebind. executeBindings takes and clears the
 * bits under the lock, then rebinds the three content views together when the story changed and
 * the listener when it changed. setVariable forwards ids 22 and 5 to the same setters.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.Image;
import com.dortevan.reuters.models.StoryTemplate;
import com.dortevan.reuters.models.StoryWithImageBriefTemplate;

public class StoryImageCardBinding extends StoryBriefWithImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    // 0x1: story, 0x2: click listener, 0x4: full rebind
    private long dirtyFlags = -1;

    public StoryImageCardBinding(DataBindingComponent bindingComponent, View dataRoot) {
        // mapBindings finds four slots, numbered 0 through 3.
        this(bindingComponent, dataRoot, ViewDataBinding.mapBindings(bindingComponent, dataRoot, 4, sIncludes, sViewsWithIds));
    }

    private StoryImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 go to the superclass; there is no slot for its LinearLayout parameter,
        // which receives null.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], null,
                (TextView) bindings[3]);
        this.titleView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.thumbnailView.setTag(null);
        this.summaryView.setTag(null);
        // root here is the constructor's View parameter, which shadows the LinearLayout field of
        // the same name.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setStory((StoryWithImageBriefTemplate) variable);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both masks below, 5 and 6, include 0x4, so this single bit rebinds every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setStory(@Nullable StoryWithImageBriefTemplate story) {
        this.story = story;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String headline = null;
        String description = null;
        String imageUrl = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setter running during this pass sets a bit that
            // survives to the next pass.
            this.dirtyFlags = 0;
        }
        StoryTemplate story1 = this.story;
        View.OnClickListener clickListener1 = this.clickListener;
        // After setStory alone the flags are 0x1: 0x1 & 5 = 1 rebinds the text and image, and 0x1
        // & 6 = 0 leaves the listener alone.
        long bindingVar0 = 5 & dirtyFlags;
        if (bindingVar0 != 0) {
            ArticleMeta story2 = null;
            Image image = null;
            // A null story, article or image leaves the matching string null, and those nulls are
            // still passed to ViewBindings.
            if (story1 != null) {
                story2 = story1.getStory();
                image = story1.getImage();
            }
            if (story2 != null) {
                headline = story2.getHed();
                description = story2.getLede();
            }
            if (image != null) {
                imageUrl = image.getUrl();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.root.setOnClickListener(clickListener1);
        }
        if (bindingVar0 != 0) {
            ViewBindings.setIconText(this.titleView, headline);
            ViewBindings.loadPlaceholderImage(this.thumbnailView, imageUrl);
            ViewBindings.setIconText(this.summaryView, description);
        }
    }

    /**
     * No observed fields exist, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds a StoryWithImageBriefTemplate to a card with a headline, a lede and a placeholder-loaded
 * thumbnail, and sets the click listener on the root layout. Unlike the plain card, it also maps
 * the view with id text_fields and hands it to the superclass. Setters mark dirty bits and request
 * rebinds. executeBindings snapshots and clears the bits under the lock and updates the content
 * views or the listener according to which bits were set. setVariable routes ids 22 and 5 to the
 * setters.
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

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.Image;
import com.dortevan.reuters.models.StoryTemplate;
import com.dortevan.reuters.models.StoryWithImageBriefTemplate;

public class StoryImageCardWithTextBinding extends StoryBriefWithImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // text_fields is located by id and placed in slot 4 of the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_fields, 4);
    }

    private final LinearLayout root;
    // 0x1: story, 0x2: click listener, 0x4: full rebind
    private long dirtyFlags = -1;

    public StoryImageCardWithTextBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout, 1 and 2 are text views, 3 is the image view, and 4 is
        // the text_fields layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StoryImageCardWithTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not match parameter order: slot 3 comes before slot 4, and slot 2 is
        // passed last.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[3],
                (LinearLayout) bindings[4], (TextView) bindings[2]);
        this.titleView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.thumbnailView.setTag(null);
        this.summaryView.setTag(null);
        // root is the View parameter here, which shadows the LinearLayout field.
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
            // 0x4 sits in both masks, 5 and 6, so it alone rebinds everything.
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
            // Zeroed inside the lock, so a setter called meanwhile keeps its bit for a later pass.
            this.dirtyFlags = 0;
        }
        StoryTemplate story1 = this.story;
        View.OnClickListener clickListener1 = this.clickListener;
        // With flags 0x2 from setClickListener alone, 0x2 & 5 = 0 skips the content views and 0x2
        // & 6 = 2 resets the listener.
        long bindingVar0 = 5 & dirtyFlags;
        if (bindingVar0 != 0) {
            ArticleMeta story2 = null;
            Image image = null;
            if (story1 != null) {
                story2 = story1.getStory();
                image = story1.getImage();
            }
            // A null article leaves both headline and lede null, and a null image leaves imageUrl
            // null; all of these are passed on unchanged.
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
     * There are zero observed fields, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Shows a headline's title in a text view inside a frame and attaches a click listener to the
 * frame. Each setter stores its value, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed. setVariable routes ids 22 and 5 to the same two setters.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ArticleMeta;
import com.dortevan.reuters.models.BasicStoryTemplate2;
import com.dortevan.reuters.models.StoryTemplate;

public class FrameTitleBinding extends HeadlineBriefBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frame;
    private final TextView titleView;
    // 0x1: headline, 0x2: click listener, 0x4: full rebind
    private long dirtyFlags = -1;

    public FrameTitleBinding(DataBindingComponent bindingComponent, View dataRoot) {
        // mapBindings yields two slots: 0 is the frame and 1 is the title view.
        this(bindingComponent, dataRoot, ViewDataBinding.mapBindings(bindingComponent, dataRoot, 2, sIncludes, sViewsWithIds));
    }

    private FrameTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        frame = (FrameLayout) bindings[0];
        frame.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setHeadline((BasicStoryTemplate2) variable);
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
            // Set, not OR-ed: 0x4 alone is enough because both masks in executeBindings, 5 and 6,
            // contain it.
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
    public void setHeadline(@Nullable BasicStoryTemplate2 headline) {
        this.headline = headline;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title = null;
        synchronized (this) {
            // Because the flags are copied and zeroed under the lock, a setter called during this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoryTemplate headline = this.headline;
        View.OnClickListener clickListener1 = this.clickListener;
        // 5 covers headline and full rebind. After only setClickListener the flags are 0x2, 0x2 &
        // 5 is 0, so the title is not touched.
        long bindingVar0 = 5 & dirtyFlags;
        if (bindingVar0 != 0) {
            ArticleMeta story = null;
            // A null headline or a null story leaves title null, and that null is still passed to
            // setIconText.
            if (headline != null) {
                story = headline.getStory();
            }
            if (story != null) {
                title = story.getHed();
            }
        }
        // 6 covers listener and full rebind, so the first pass installs the listener even when it
        // is null.
        if ((dirtyFlags & 6) != 0) {
            this.frame.setOnClickListener(clickListener1);
        }
        if (bindingVar0 != 0) {
            ViewBindings.setIconText(titleView, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Concrete feed-header binding that places a click listener on the root row, hands a ConfigParam
 * to ViewBindings.setFeedingsIcon for titleView, and shows a title string in subtitleView.
 * dirtyFlags holds one bit per variable (0x1 listener, 0x2 item, 0x4 title) plus 0x8 for full
 * invalidation. Each setter sets its bit and requests a rebind; executeBindings takes and clears
 * the bits under the lock and touches only the views whose mask matches.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ConfigParam;

public class TemplateStoryFeedHeaderBinding extends StoryFeedHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public TemplateStoryFeedHeaderBinding(DataBindingComponent bindingComponent, View root){
        // Three slots: 0 is rootLayout, 1 and 2 are the two TextViews handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TemplateStoryFeedHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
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
            // 0x8 is the full-invalidation bit, shared by all three masks in executeBindings.
            dirtyFlags = 8;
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
        // Ids: 5 listener, 8 item, 23 title; anything else returns false.
        if (5 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setItem((ConfigParam) variable);
        }
        else if (23 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setItem(ConfigParam item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener listener = this.listener;
        ConfigParam item = this.item;
        String title = this.title;
        // Each mask pairs one variable's bit with 0x8: item 0xa, title 0xc, listener 0x9. After
        // only setTitle the flags are 0x4, so only 0x4 & 0xc is nonzero and only subtitleView
        // changes.
        long dirtyFlagsForItem = dirtyFlags & 0xaL;
        long dirtyFlagsForTitle = dirtyFlags & 0xcL;
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setOnClickListener(listener);
        }
        if (dirtyFlagsForItem != 0) {
            // The ConfigParam is passed as is, including when it is null.
            ViewBindings.setFeedingsIcon(this.titleView, item);
        }
        if (dirtyFlagsForTitle != 0) {
            // A null title is passed straight to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, title);
        }
    }
}

/*
 * Shows a TitleTemplate's title in a text view and installs the click listener on the surrounding
 * container. setItem and setListener each mark their own dirty bit and request a rebind.
 * executeBindings reads and clears those bits under the lock before updating only what changed.
 * setVariable reaches the same setters through ids 22 and 5.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dortevan.reuters.models.TitleTemplate;

public class ShowMoreTitleBinding extends ShowMoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final TextView titleView;
    // 0x1: item, 0x2: listener, 0x4: full rebind
    private long dirtyFlags = -1;

    public ShowMoreTitleBinding(DataBindingComponent bindingComponent, View dataRoot) {
        // Two slots: 0 is the container and 1 is the title view.
        this(bindingComponent, dataRoot, ViewDataBinding.mapBindings(bindingComponent, dataRoot, 2, sIncludes, sViewsWithIds));
    }

    private ShowMoreTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first pass binds both the title and
        // the listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((TitleTemplate) variable);
        } else if (5 == variableId) {
            setListener((View.OnClickListener) variable);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setListener(@Nullable View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable TitleTemplate item) {
        this.item = item;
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
            dirtyFlags = this.dirtyFlags;
            // Cleared inside the lock, so a setter that runs during this pass leaves its bit for a
            // new pass.
            this.dirtyFlags = 0;
        }
        TitleTemplate item1 = this.item;
        View.OnClickListener listener1 = this.listener;
        // For flags 0x2 from setListener alone, 0x2 & 5 is 0 and the title view is skipped, while
        // 0x2 & 6 is 2, so the listener is set.
        long bindingVar0 = 5 & dirtyFlags;
        if (bindingVar0 != 0) {
            // A null item gives a null title, and that null is still passed to setText.
            title = item1 != null ? item1.getTitle() : null;
        }
        if ((dirtyFlags & 6) != 0) {
            this.container.setOnClickListener(listener1);
        }
        if (bindingVar0 != 0) {
            // Unlike the headline bindings, the text goes through TextViewBindingAdapter.setText
            // rather than ViewBindings.setIconText.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    /**
     * No observed fields are registered, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

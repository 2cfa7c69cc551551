/*
 * Applies a DescriptionTemplate's description text to the description TextView and a click
 * listener to the LinearLayout root of the bullet-point layout. Setters record what changed as
 * bits in mDirtyFlags (0x1 item, 0x2 listener, 0x4 everything) and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * The constructor maps the two views from the inflated tree, then calls invalidateAll so the first
 * pass writes both.
 */
package com.dortevan.reuters.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TemplateBulletPointBindingImpl extends TemplateBulletPointBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView description;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows the flags to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public TemplateBulletPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TemplateBulletPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout =  (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.description =  (android.widget.TextView) bindings[1];
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids other than 22 and 5 return false, telling the caller this layout has no
        // such variable. A value of the wrong type fails the cast.
        if (22 == variableId) {
            setItem((com.dortevan.reuters.models.DescriptionTemplate) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
            super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.dortevan.reuters.models.DescriptionTemplate Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
            super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dortevan.reuters.models.DescriptionTemplate item = this.item;
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Each mask joins one variable's bit with the full-rebind bit 0x4. For example, after only
        // setItem the flags are 0x1: 0x1 & 0x5 updates the text, while 0x1 & 0x6 is 0 and the
        // listener is left alone.
        long dirtyFlagsOrItem = dirtyFlags & 0x5L;
        java.lang.String descriptionTemplateDescription = null;
        long dirtyFlagsOrClickListener = dirtyFlags & 0x6L;

        if (dirtyFlagsOrItem != 0) {
            // A null item leaves the text null, so the TextView is still set, with null, rather
            // than skipped.
            if (item != null) {
                // read item.description
                descriptionTemplateDescription = item.getDescription();
            }
        }
        if ((dirtyFlagsOrClickListener) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlagsOrItem) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionTemplateDescription);
        }
    }
}

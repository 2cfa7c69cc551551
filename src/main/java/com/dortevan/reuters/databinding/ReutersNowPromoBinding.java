/*
 * Attaches a click listener to the root stream view of the promo layout, which has no other bound
 * data. setClickListener stores the listener, sets bit 0x1 and requests a rebind. executeBindings
 * then applies it when bit 0x1 or the full-invalidation bit 0x2 is set.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.views.reutersnow.StreamReutersTVView;

public class ReutersNowPromoBinding extends TemplateReutersNowPromoBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final StreamReutersTVView mboundView0;

    private long mDirtyFlags = -1L;

    public ReutersNowPromoBinding(DataBindingComponent bindingComponent, View root) {
        // Only one slot is needed because the root view is the sole bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, mIncludes, sViewsWithIds));
    }
    private ReutersNowPromoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.dortevan.reuters.views.reutersnow.StreamReutersTVView) bindings[0];
        // Drops the lookup tag now that the root view is kept in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes executeBindings apply the listener even if setClickListener was
                // never called, in which case null is set on the view.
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
        // Only variable id 5 is accepted; any other id returns false without storing anything.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Reads and clears together under the lock, so a listener set at the same moment marks
            // the flags again for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
    }

}

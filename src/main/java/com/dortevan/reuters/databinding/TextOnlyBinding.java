/*
 * Binds a single update-time string into a TextView that is itself the layout root. setTime stores
 * the string, sets dirty bit 0x1 and requests a rebind. executeBindings clears the mask under the
 * lock and sets the text when that bit or the invalidate bit 0x2 is present.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated Class for HeaderTimeUpdateBinding.
 */
public class TextOnlyBinding extends HeaderTimeUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final TextView textView;

    public TextOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: slot 0 is the root TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observables, so onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is inside the 0x3 test in executeBindings, so a full invalidate re-sets the
            // text even if setTime was never called.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 24 is accepted; any other id returns false, and a non-String value fails the
        // cast.
        if (24 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public void setTime(@Nullable String time) {
        // Stored in the base-class field that executeBindings reads; a null time is passed on to
        // the TextView as is.
        this.mUpdateTime = time;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String updateTime = this.mUpdateTime;


        // Mask 0x3 combines the setTime bit 0x1 and the invalidate bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, updateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete header binding that pushes one nullable Long onto dateView through
 * ViewBindings.setRelativeTime. All change tracking lives in dirtyFlags: bit 0x1 marks a new value
 * and bit 0x2 a full invalidation. setValue and invalidateAll set bits and request a rebind;
 * executeBindings later takes and clears the bits under the lock, then updates the date only if
 * one of those bits was set.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.framework.ViewBindings;

public class SimpleHeaderBinding2 extends SimpleHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps R.id.channel_primary to slot 2 of the bindings array, so mapBindings also finds
        // that view by id; slot 2 is then passed to the superclass as its first TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_primary, 2);
    }
    // variables
    private long dirtyFlags = -1;

    public SimpleHeaderBinding2(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimpleHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.dateView.setTag(null);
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
            dirtyFlags = 2;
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
        // Only variable id 25 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (25 == variableId) {
            setValue((Long) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(Long value) {
        this.value = value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Long value = this.value;
        long unboxedValue = 0;
        // 0x3 covers both the value bit and the full-invalidation bit, so either one redraws the
        // date; after setValue alone the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // read value, null as 0
                unboxedValue = ViewDataBinding.safeUnbox(value);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setRelativeTime(this.dateView, unboxedValue);
        }
    }
}

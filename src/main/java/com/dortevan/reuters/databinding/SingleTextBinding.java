/*
 * Concrete binding for a layout with a single TextView, built on TemplateSubsectionHeaderBinding.
 * It stores a title string and pushes it into headerView through TextViewBindingAdapter.setText.
 * Dirty bit 0x1 marks a new title and 0x2 a full invalidation. Either bit makes executeBindings
 * rewrite the text, using the same lock-and-swap pattern for the flags.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class SingleTextBinding  extends com.dortevan.reuters.databinding.TemplateSubsectionHeaderBinding   {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * All bits set at first, so the binding reports pending work before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;
    public SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 1 view; slot 0 is the root TextView, which the superclass stores as
        // headerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.headerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, but 0x2 alone still passes the 0x3 check,
                // so the text is rewritten anyway.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          // Only id 23 maps to setTitle; any other id returns false so the caller knows the
          // variable isn't part of this layout.
          if (23 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String title) {
        // mTitle is declared in the superclass; the dirty bit is set under the lock before the
        // rebind is requested so the next pass sees it.
        this.mTitle = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            dirtyFlags = this.dirtyFlags;
            // The bits are read and cleared in one locked step, so a setTitle arriving during the
            // pass triggers its own later rebind.
            this.dirtyFlags = 0;
        }
        String title = this.mTitle;
        // Example: setTitle("World") leaves the flags at 0x1, and 0x1 & 0x3 is 0x1, so setText
        // writes World into headerView. A null title is passed to setText as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}

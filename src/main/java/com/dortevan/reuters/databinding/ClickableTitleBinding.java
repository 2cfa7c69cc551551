/*
 * Binds a TitledTemplate's title and a click listener onto the one TextView held by the
 * TemplateFooterBinding superclass. Each setter follows the same steps: store the value, set one
 * bit in dirtyFlags under the lock, announce the change, then request a rebind. executeBindings
 * later takes a snapshot of the bits, clears them, and updates only the parts of the view whose
 * bits are set. Bit 0 marks the footer and bit 1 the listener; bit 2, set by invalidateAll, makes
 * every binding run.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dortevan.reuters.models.TitledTemplate;

public class ClickableTitleBinding extends TemplateFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsById = null;

    /**
     * Starts with every bit set so nothing can count as bound before the first pass; the
     * constructor's invalidateAll then replaces this with 4.
     */
    private long dirtyFlags = -1L;

    public ClickableTitleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree into a one-slot array, and the private constructor reads
        // slot 0 as the title TextView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsById));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller can tell this layout has no such variable; a
        // known id given a value of the wrong type fails the cast.
        if (22 == variableId) {
            setFooter((TitledTemplate) variable);
        } else if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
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
            // Assigns rather than ORs, because 4 alone already hits both masks in executeBindings
            // (4 & 0x5 and 4 & 0x6 are both nonzero).
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setFooter(@Nullable TitledTemplate footer) {
        this.mFooter = footer;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags inside the same lock means a setter that runs during this pass
            // sets a fresh bit and gets another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        TitledTemplate footer = this.mFooter;
        String title = null;
        View.OnClickListener clickListener = this.mClickListener;
        // Example: after setFooter alone the flags are 1. 1 & 0x5 = 1, so the title is read; 1 &
        // 0x6 = 0, so the listener is not touched.
        long footerFlags = dirtyFlags & 0x5L;
        if (footerFlags != 0 && footer != null) {
            title = footer.getTitle();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleView.setOnClickListener(clickListener);
        }
        if (footerFlags != 0) {
            // Also runs when footer is null, passing a null title, so the view does not keep the
            // previous footer's text.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    private ClickableTitleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0,
                (TextView) bindings[0]);
        // Clearing the tag drops the marker mapBindings used to find the view; setRootTag then
        // links the root view to this binding.
        this.titleView.setTag(null);
        setRootTag(view);
        // Comes last, after titleView is assigned, so the pending pass can reach it.
        invalidateAll();
    }
}

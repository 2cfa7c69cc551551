package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.configuration.ConfigParams;
import com.dortevan.reuters.models.configuration.NodeBase;
import com.dortevan.reuters.models.configuration.NodeItem;

import java.util.List;

/**
 * Shows one NodeItem in a reorderable row. The title view gets icons from the item's config params
 * and the subtitle gets its name. The checkbox, divider and drag handle are found by id only and
 * have no binding expressions.
 */
public class ReorderableNodeItemBinding extends SectionItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsById = new SparseIntArray();

    // Views that have ids but no binding expressions, mapped to their binding index
    static {
        // Slots 3–5 go to the superclass constructor. Slots 0–2 are the root, title and subtitle.
        viewsById.put(R.id.checkbox, 3);
        viewsById.put(com.dortevan.reuters.cnjp.R.id.divider, 4);
        viewsById.put(com.dortevan.reuters.cnjp.R.id.drag_handle, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    /**
     * Bit 0x1 marks a new item and bit 0x2 a full rebind. Every bit stays set until invalidateAll
     * in the constructor narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public ReorderableNodeItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View view) {
        // 6 is the number of binding slots in the layout, indices 0–5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsById));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean set = true;
        switch (variableId) {
            // Must match the id that setItem passes to notifyPropertyChanged.
            case 13:
                setItem((NodeItem) variable);
                break;
            // Returning false tells the caller this layout has no such variable.
            default:
                set = false;
        }
        return set;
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable NodeItem item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
        // Read and clear under the lock, so a setter that runs during this pass keeps its bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NodeBase item = this.mItem;
        String name = null;
        List<ConfigParams> configParams = null;
        // 0x3 fires on a new item or a full rebind. After setItem alone the flags are 0x1, and 0x1
        // & 0x3 = 0x1.
        long itemFlags = dirtyFlags & 0x3L;
        if (itemFlags != 0 && item != null) {
            configParams = item.getConfigParams();
            name = item.getName();
        }
        // Also runs when item is null, so both views receive null values and not the previous
        // item's.
        if (itemFlags != 0) {
            ViewBindings.setFeedingsIcons(titleView, configParams);
            ViewBindings.setIconText(subtitleView, name);
        }
    }

    private ReorderableNodeItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0,
                (CheckBox) bindings[3],
                (View) bindings[4],
                (ImageView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Makes the first pass bind every view.
        invalidateAll();
    }
}

/*
 * Shows a NodeItem's name in one TextView of section_markets_item_view. setItem stores the item,
 * sets bit 0 of dirtyFlags, and requests a rebind. executeBindings then takes a snapshot of the
 * flags, clears them, and passes the name to ViewBindings.setIconText when bit 0 or bit 1 is set.
 * Bit 1 is the "everything" bit set by invalidateAll. The flags are read and written only inside
 * synchronized (this) blocks, so setters on another thread are not lost.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.configuration.NodeBase;
import com.dortevan.reuters.models.configuration.NodeItem;

public class SectionMarketsItemBindingImpl extends SectionMarketsItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsById = null;

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView nameView;

  /**
   * -1 marks every binding dirty until the constructor's invalidateAll narrows it to 2.
   */
  private long dirtyFlags = -1L;

  public SectionMarketsItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull View view) {
    // Two slots: 0 for the root LinearLayout and 1 for the name TextView; viewsById is null
    // because no view is found by id alone.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsById));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 13 is accepted; any other id returns false and the value is ignored.
    boolean set = true;
    switch (variableId) {
      case 13:
        setItem((NodeItem) variable);
        break;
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
      // 2 is the bit that 0x3 covers in executeBindings, so a full invalidation rebinds the name
      // (2 & 0x3 = 2).
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setItem(@Nullable NodeItem item) {
    // The item is stored before the flag is set, so the pass the flag triggers reads the new item.
    this.item = item;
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
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NodeBase item = this.item;
    String name = null;
    // Example: setItem gives flags 1, and 1 & 0x3 = 1, so the name is read; after invalidateAll, 2
    // & 0x3 = 2 also passes.
    long itemFlags = dirtyFlags & 0x3L;
    if (itemFlags != 0 && item != null) {
      name = item.getName();
    }
    if (itemFlags != 0) {
      // Called even for a null item, then with a null name, so a removed item does not leave its
      // old name in the view.
      ViewBindings.setIconText(this.nameView, name);
    }
  }

  private SectionMarketsItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
    // The superclass gets no views; this class keeps both as private fields taken from slots 0 and
    // 1.
    super(bindingComponent, view, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameView = (TextView) bindings[1];
    this.nameView.setTag(null);
    setRootTag(view);
    // Runs after both views are assigned so the pass it queues can reach them.
    invalidateAll();
  }
}

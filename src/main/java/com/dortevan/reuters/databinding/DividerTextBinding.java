/*
 * Binds the title of a HeaderTemplate into the title text view of a header layout that also
 * contains a divider view. The public constructor maps three views out of the root and passes
 * slots 2 and 1 to HeaderBinding. It then calls invalidateAll, so the first pass writes the title
 * even when no item has been set. Both setVariable with id 10 and setHeaderItem store the item,
 * set dirty bit 0 and request a rebind. executeBindings copies and clears the flags under the
 * lock, then writes the title when bit 0 or the full-rebind bit is set.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.HeaderTemplate;

public class DividerTextBinding extends HeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The divider has an id but no binding expression, so this entry is the only way mapBindings
    // puts it in slot 2, which the constructor hands to the superclass.
    sViewsWithIds.put(R.id.divider, 2);
  }
  private final LinearLayout root;

  public DividerTextBinding(DataBindingComponent bindingComponent, View root) {
    // The count of 3 sizes the bindings array: root in slot 0, title in slot 1, divider in slot 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DividerTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[2]
        , (TextView) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
    // Clearing the tags that mapBindings used to locate these views leaves them untagged for the
    // rest of the app.
    this.root.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the flags with bit 1 alone requests a full rebind, and the 0x3 masks in
        // executeBindings include that bit.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Any id other than 10 returns false, which tells the caller this binding has no such
      // variable.
      if (10 == variableId) {
        setHeaderItem((HeaderTemplate) variable);
      } else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setHeaderItem(HeaderTemplate headerItem) {
    this.headerItem = headerItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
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
      mDirtyFlags = 0;
    }
    HeaderTemplate headerItem = this.headerItem;
    String headerItemTitle = null;

    // The 0x3 mask covers bit 0 (headerItem) and bit 1 (full rebind). For example, after
    // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2 is non-zero, so the title is written;
    // with no item it is written as null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (headerItem != null) {
          headerItemTitle = headerItem.title;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindings.setIconText(this.titleView, headerItemTitle);
    }
  }
  // bit 0: headerItem, bit 1: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

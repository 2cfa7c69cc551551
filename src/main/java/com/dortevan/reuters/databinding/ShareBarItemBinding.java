/*
 * Implements the share bar binding by mapping four views and tracking five dirty bits: checked,
 * clickListener, shareBar, model and full rebind. Each setter stores its value, sets its bit,
 * notifies the property id and requests a rebind. The checked ObservableBoolean is registered in
 * local slot 0, so toggling it sets bit 0 through onFieldChange. executeBindings copies and clears
 * the flags under the lock, then updates only the checkbox state, the check listener, the icon
 * click listener or the label, according to which bits are set.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ShareBar;
import com.dortevan.reuters.views.ImageCheckBox;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

public class ShareBarItemBinding extends ShareBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout root;

  public ShareBarItemBinding(DataBindingComponent bindingComponent, View root) {
    // The four slots hold the root in 0, label in 1, icon in 2 and checkBox in 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ShareBarItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives setChecked its single observable slot.
    super(bindingComponent, root, 1, (ImageCheckBox) bindings[3]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.checkBox.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.icon.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 is the full-rebind bit. Every mask in executeBindings (0x11, 0x18, 0x12, 0x14)
        // includes 0x10, so a full rebind writes all four targets.
        mDirtyFlags = 0x10L;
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
      // These ids differ from FeedItemBinding's for the same names (clickListener is 20 here but 5
      // there, and model is 4 here but 3 there), so callers of setVariable must use this class's
      // ids.
      if (20 == variableId) {
        setClickListener((View.OnClickListener) variable);
      }
      else if (17 == variableId) {
        setShareBar((ShareBar) variable);
      }
      else if (11 == variableId) {
        setChecked((ObservableBoolean) variable);
      }
      else if (4 == variableId) {
        setModel((OnVisibilityChangedListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable, so any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeChecked((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
    // field id 0 means the whole observable changed
    if (fieldId == 0) {
      synchronized(this) {
            mDirtyFlags |= 0x1L;
      }
      // Returning true marks the binding for rebind; a change to a specific field id returns
      // false.
      return true;
    }
    return false;
  }

  @Override
  public void setModel(OnVisibilityChangedListener model) {
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setChecked(ObservableBoolean Checked) {
    // Registering first moves the change listener from any previous observable to this one, so
    // only the current observable's toggles set bit 0.
    updateRegistration(0, Checked);
    this.mChecked = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.mClickListener;
    ShareBar shareBar = this.mShareBar;
    ObservableBoolean Checked = this.mChecked;
    boolean checkedGet = false;
    OnVisibilityChangedListener model = this.mModel;

    // 0x11 is the checked bit plus full rebind. A null observable binds the checkbox as unchecked.
    if ((dirtyFlags & 0x11L) != 0) {
        if (Checked != null) {
          checkedGet = Checked.get();
        }
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.checkBox.setChecked(checkedGet);
    }
    // 0x18 is the model bit (3) plus full rebind.
    if ((dirtyFlags & 0x18L) != 0) {
      ViewBindings.setCheckListener(this.checkBox, model);
    }
    // 0x12 is the clickListener bit (1) plus full rebind; a null listener is set as is.
    if ((dirtyFlags & 0x12L) != 0) {
      this.icon.setOnClickListener(clickListener);
    }
    // 0x14 is the shareBar bit (2) plus full rebind. setUpdatedTime receives the ShareBar even
    // when it is null.
    if ((dirtyFlags & 0x14L) != 0) {
      ViewBindings.setUpdatedTime(this.label, shareBar);
    }
  }

  @Override
  public void setShareBar(ShareBar shareBar) {
    this.mShareBar = shareBar;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  // bit 0: checked, bit 1: clickListener, bit 2: shareBar, bit 3: model, bit 4: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

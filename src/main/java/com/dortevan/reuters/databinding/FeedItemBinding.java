/*
 * Binds a Feed's title and description, a category, a click listener, a checked ObservableBoolean
 * and a check listener onto a feed row of five views. Each setter stores its value in the
 * FeedTemplateBinding field, ORs in its own dirty bit, notifies the property id and requests a
 * rebind. executeBindings later copies and clears the flags and touches only the views whose bits
 * are set. The checked observable is registered as local field 0, so its own changes also set bit
 * 0 through onFieldChange. The divider slot is driven as an ImageCheckBox. setNodeItem only stores
 * its value and never triggers a rebind.
 */
package com.dortevan.reuters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.framework.ViewBindings;
import com.dortevan.reuters.models.ConfigParam;
import com.dortevan.reuters.models.Feed;
import com.dortevan.reuters.models.configuration.NodeItem;
import com.dortevan.reuters.views.ImageCheckBox;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

public class FeedItemBinding extends FeedTemplateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout root;

  public FeedItemBinding(DataBindingComponent bindingComponent, View root) {
    // The five slots hold the root in 0, category in 1, divider in 2, title in 3 and description
    // in 4, as the constructor's casts show.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FeedItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the single observable slot that setChecked2 registers the
    // checked ObservableBoolean into.
    super(bindingComponent, root, 1, (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (View) bindings[2]
        );
    this.descriptionText.setTag(null);
    this.categoryText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.titleText.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 6 is the full-rebind bit. Every mask in executeBindings (0x48, 0x41, 0x44, 0x50,
        // 0x60) includes 0x40, so a full rebind writes every view.
        mDirtyFlags = 0x40L;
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
      // Id 11 is routed to setChecked2. Unknown ids return false and store nothing.
      if (13 == variableId) {
        setNodeItem((NodeItem) variable);
      }
      else if (8 == variableId) {
        setCategory((ConfigParam) variable);
      }
      else if (22 == variableId) {
        setFeed((Feed) variable);
      }
      else if (5 == variableId) {
        setClickListener((View.OnClickListener) variable);
      }
      else if (3 == variableId) {
        setModel((OnVisibilityChangedListener) variable);
      }
      else if (11 == variableId) {
        setChecked2((ObservableBoolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the checked observable, is ever registered, so every other id reports no
    // change.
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
      // Returning true tells the base class that a rebind is needed. A change to a specific field
      // id returns false and sets no bit.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are copied into locals so the whole pass uses one consistent set of values, even
    // if a setter runs during it.
    ConfigParam category = this.mCategory;
    Feed feed = this.mFeed;
    String feedDescription = null;
    String feedTitle = null;
    View.OnClickListener clickListener = this.mClickListener;
    OnVisibilityChangedListener model = this.mModel;
    ObservableBoolean Checked = this.mChecked;
    boolean checkedGet = false;

    // 0x48 is the feed bit (3) plus full rebind. A null feed leaves both strings null, and they
    // are still passed to setIconText below.
    if ((dirtyFlags & 0x48L) != 0) {
        if (feed != null) {
          feedDescription = feed.getDescription();
          feedTitle = feed.getTitle();
        }
    }

    // A null observable is bound as unchecked (false).
    if ((dirtyFlags & 0x41L) != 0) {
        if (Checked != null) {
          checkedGet = Checked.get();
        }
    }
    if ((dirtyFlags & 0x48L) != 0) {
      ViewBindings.setIconText(this.descriptionText, feedDescription);
      ViewBindings.setIconText(this.titleText, feedTitle);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      ViewBindings.setFeedingsIcon(this.categoryText, category);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      this.root.setOnClickListener(clickListener);
    }
    // The divider slot must hold an ImageCheckBox, because the cast here and at the 0x60 block
    // fails otherwise.
    if ((dirtyFlags & 0x41L) != 0) {
      ((ImageCheckBox) this.divider).setChecked(checkedGet);
    }
    // 0x60 is the model bit (5) plus full rebind; the model is installed as the checkbox's check
    // listener.
    if ((dirtyFlags & 0x60L) != 0) {
      ViewBindings.setCheckListener((ImageCheckBox) this.divider, model);
    }
  }

  @Override
  public void setModel(OnVisibilityChangedListener model) {
    this.mModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setCategory(ConfigParam category) {
    this.mCategory = category;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setChecked2(ObservableBoolean checked) {
    // Registering the new observable in slot 0 before storing it moves the change listener over,
    // so set() calls on the new observable reach onChangeChecked and the old one no longer does.
    updateRegistration(0, checked);
    this.mChecked = checked;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setNodeItem(NodeItem nodeItem) {
    // No dirty bit and no rebind, and executeBindings never reads mNodeItem, so this value affects
    // no view.
    this.mNodeItem = nodeItem;
  }

  @Override
  public void setFeed(Feed feed) {
    this.mFeed = feed;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  // bit 0: checked, bit 2: category, bit 3: feed, bit 4: clickListener, bit 5: model, bit 6: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

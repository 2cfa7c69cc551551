/*
 * Declares the abstract binding for the template_feed layout: four view references and six bound
 * variables whose setters subclasses implement. Every static inflate and bind overload funnels
 * into inflateInternal or ViewDataBinding.bind with R.layout.template_feed. An overload without a
 * component uses DataBindingUtil.getDefaultComponent(). Each getter returns only what the subclass
 * setter last stored, and no getter triggers any binding work.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.ConfigParam;
import com.dortevan.reuters.models.Feed;
import com.dortevan.reuters.models.configuration.NodeItem;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

public abstract class FeedTemplateBinding extends ViewDataBinding {
  public final TextView descriptionText;

  public final TextView categoryText;

  public final TextView titleText;

  /**
   * The field is typed as a plain View, but FeedItemBinding casts it to ImageCheckBox and drives
   * its checked state and check listener.
   */
  public final View divider;

  protected Feed mFeed;

  protected View.OnClickListener mClickListener;

  protected ObservableBoolean mChecked;

  protected ConfigParam mCategory;

  protected OnVisibilityChangedListener mModel;

  protected NodeItem mNodeItem;

  /**
   * The local field count is the number of observable slots a subclass can register;
   * FeedItemBinding passes 1, for the checked observable.
   */
  protected FeedTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, TextView categoryText, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.categoryText = categoryText;
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * This calls the component overload, which inflates with a null parent and without attaching, so
   * the caller must add the returned root to a view tree itself.
   */
  public static FeedTemplateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout params during inflation, and attachToParent decides whether the
   * root is also added to it.
   */
  public static FeedTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.<FeedTemplateBinding>inflateInternal(inflater, R.layout.template_feed, parent, attachToParent, component);
  }

  @Deprecated
  public static FeedTemplateBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FeedTemplateBinding>inflateInternal(inflater, R.layout.template_feed, null, false, component);
  }

  /**
   * The view must come from the template_feed layout, since the cast below expects the binding
   * created for that layout id.
   */
  public static FeedTemplateBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedTemplateBinding bind(View view, Object component) {
    return (FeedTemplateBinding) ViewDataBinding.bind(component, view, R.layout.template_feed);
  }

  public abstract void setFeed(Feed feed);

  public Feed getFeed() {
    return mFeed;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setCategory(ConfigParam category);

  public ConfigParam getCategory() {
    return mCategory;
  }

  /**
   * The setter is named setChecked2 while the getter is getChecked. FeedItemBinding's setVariable
   * routes id 11 to this setter.
   */
  public abstract void setChecked2(ObservableBoolean checked);

  public ObservableBoolean getChecked() {
    return mChecked;
  }

  public abstract void setModel(OnVisibilityChangedListener model);

  public OnVisibilityChangedListener getModel() {
    return mModel;
  }

  /**
   * FeedItemBinding's implementation only stores the value, so getNodeItem returns it but no view
   * reflects it.
   */
  public abstract void setNodeItem(NodeItem nodeItem);

  public NodeItem getNodeItem() {
    return mNodeItem;
  }
}

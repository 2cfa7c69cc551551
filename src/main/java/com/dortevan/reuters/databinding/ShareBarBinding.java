/*
 * Declares the abstract binding for the template_share_bar layout: a checkbox, an icon and a
 * label, plus four bound variables (model, checked, shareBar and clickListener). Every static
 * inflate and bind overload funnels into inflateInternal or ViewDataBinding.bind with
 * R.layout.template_share_bar, using the default component when none is given. ShareBarItemBinding
 * implements the setters. TopHeadlineItemBinding holds an instance of this type for its included
 * share bar. Each getter returns the last value a setter stored.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.ShareBar;
import com.dortevan.reuters.views.ImageCheckBox;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

public abstract class ShareBarBinding extends ViewDataBinding {
  /**
   * ShareBarItemBinding writes the checked state to this view and installs the model as its check
   * listener.
   */
  public final ImageCheckBox checkBox;

  /**
   * The click listener is set on this icon, not on the root.
   */
  public final ImageView icon;

  /**
   * ShareBarItemBinding fills the label from the ShareBar through setUpdatedTime.
   */
  public final TextView label;

  protected OnVisibilityChangedListener mModel;

  protected ObservableBoolean mChecked;

  protected ShareBar mShareBar;

  protected View.OnClickListener mClickListener;

  /**
   * The local field count sizes the observable slots; ShareBarItemBinding passes 1, for the
   * checked observable.
   */
  protected ShareBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageCheckBox checkBox, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.icon = icon;
    this.label = label;
  }

  public static ShareBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ShareBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.<ShareBarBinding>inflateInternal(inflater, R.layout.template_share_bar, parent, attachToParent, component);
  }

  @Deprecated
  public static ShareBarBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ShareBarBinding>inflateInternal(inflater, R.layout.template_share_bar, null, false, component);
  }

  /**
   * The view must be the root of a template_share_bar layout for the cast in the component
   * overload to hold.
   */
  public static ShareBarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareBarBinding bind(View view, Object component) {
    return (ShareBarBinding) ViewDataBinding.bind(component, view, R.layout.template_share_bar);
  }

  public abstract void setModel(OnVisibilityChangedListener model);

  public OnVisibilityChangedListener getModel() {
    return mModel;
  }

  /**
   * In ShareBarItemBinding this also registers the observable, so later changes to its value
   * rebind the checkbox.
   */
  public abstract void setChecked(ObservableBoolean checked);

  public ObservableBoolean getChecked() {
    return mChecked;
  }

  public abstract void setShareBar(ShareBar shareBar);

  public ShareBar getShareBar() {
    return mShareBar;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}

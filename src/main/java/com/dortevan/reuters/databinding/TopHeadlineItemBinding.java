/*
 * Declares the abstract binding for the top_headline_list_item layout: title, time, icon, a
 * container and the binding of an included share bar, plus six bound variables. The constructor
 * stores the views and links the included ShareBarBinding as a contained binding of this one.
 * Every static inflate and bind overload funnels into inflateInternal or ViewDataBinding.bind with
 * R.layout.top_headline_list_item, using the default component when none is given. Each getter
 * returns only the value a subclass setter last stored.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.ShareBar;
import com.dortevan.reuters.models.TopHeadlinesStory;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

public abstract class TopHeadlineItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView icon;

  public final LinearLayout container;

  /**
   * This holds the whole binding of the included share bar layout, not a single view, so its
   * checkbox, icon and label are reached through it.
   */
  public final ShareBarBinding shareBarBinding;

  public final TextView timeText;

  /**
   * This is kept separate from mClickListener, so two different handlers can be bound in one row.
   */
  protected View.OnClickListener mSecondaryClickListener;

  protected TopHeadlinesStory mTopHeadline;

  protected View.OnClickListener mClickListener;

  protected ShareBar mShareBar;

  protected OnVisibilityChangedListener mModel;

  protected ObservableBoolean mChecked;

  /**
   * The share bar binding arrives already created for the included layout; this constructor only
   * stores and links it.
   */
  protected TopHeadlineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView icon, LinearLayout container, ShareBarBinding shareBarBinding,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.container = container;
    this.shareBarBinding = shareBarBinding;
    // Linking the included binding makes it part of this binding's tree, so its rebind requests go
    // through this one. It runs after the field is assigned, because it passes that field.
    setContainedBinding(this.shareBarBinding);
    this.timeText = timeText;
  }

  public static TopHeadlineItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TopHeadlineItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopHeadlineItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.<TopHeadlineItemBinding>inflateInternal(inflater, R.layout.top_headline_list_item, parent, attachToParent, component);
  }

  @Deprecated
  public static TopHeadlineItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<TopHeadlineItemBinding>inflateInternal(inflater, R.layout.top_headline_list_item, null, false, component);
  }

  public static TopHeadlineItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopHeadlineItemBinding bind(View view, Object component) {
    return (TopHeadlineItemBinding) ViewDataBinding.bind(component, view, R.layout.top_headline_list_item);
  }

  public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

  public View.OnClickListener getSecondaryClickListener() {
    return mSecondaryClickListener;
  }

  public abstract void setTopHeadline(TopHeadlinesStory topHeadline);

  public TopHeadlinesStory getTopHeadline() {
    return mTopHeadline;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setShareBar(ShareBar shareBar);

  public ShareBar getShareBar() {
    return mShareBar;
  }

  public abstract void setModel(OnVisibilityChangedListener model);

  public OnVisibilityChangedListener getModel() {
    return mModel;
  }

  /**
   * The share bar variables here (shareBar, model and checked) share their names with
   * ShareBarBinding's variables, but this class stores its own copies in its own fields.
   */
  public abstract void setChecked(ObservableBoolean checked);

  public ObservableBoolean getChecked() {
    return mChecked;
  }
}

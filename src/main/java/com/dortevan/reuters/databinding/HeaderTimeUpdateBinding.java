/*
 * Declares the abstract binding for the header_time_update layout: it holds no view references and
 * one String variable for the update time. Every static inflate and bind overload funnels into
 * inflateInternal or ViewDataBinding.bind with R.layout.header_time_update. An overload without a
 * component uses the default component. getTime returns whatever a subclass's setTime last stored
 * in mUpdateTime.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;

public abstract class HeaderTimeUpdateBinding extends ViewDataBinding {
  protected String mUpdateTime;

  /**
   * Only the root and the observable slot count are passed on, since this layout exposes no child
   * view fields.
   */
  protected HeaderTimeUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static HeaderTimeUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is true, the inflated root is added to the parent.
   */
  public static HeaderTimeUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderTimeUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.<HeaderTimeUpdateBinding>inflateInternal(inflater, R.layout.header_time_update, parent, attachToParent, component);
  }

  @Deprecated
  public static HeaderTimeUpdateBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<HeaderTimeUpdateBinding>inflateInternal(inflater, R.layout.header_time_update, null, false, component);
  }

  /**
   * The view must have been inflated from header_time_update for the cast in the component
   * overload to succeed.
   */
  public static HeaderTimeUpdateBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderTimeUpdateBinding bind(View view, Object component) {
    return (HeaderTimeUpdateBinding) ViewDataBinding.bind(component, view, R.layout.header_time_update);
  }

  public abstract void setTime(String time);

  public String getTime() {
    return mUpdateTime;
  }
}

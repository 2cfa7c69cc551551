/*
 * Declares the data-binding holder for the template_bullet_point layout, with two bindable
 * variables: a DescriptionTemplate item and a click listener. Their setters are abstract and left
 * to a concrete subclass that applies them to views. The static inflate and bind overloads
 * delegate to ViewDataBinding with this layout id, using the default binding component when none
 * is given. Each returns the resulting binding cast to this type.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.DescriptionTemplate;

public abstract class TemplateBulletPointBinding extends ViewDataBinding {

  @Bindable
  protected DescriptionTemplate item;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * _localFieldCount is the number of observable fields the subclass registers; ViewDataBinding
   * sizes its listener slots from it.
   */
  protected TemplateBulletPointBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable DescriptionTemplate item);

  @Nullable
  public DescriptionTemplate getItem() {
    return item;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static TemplateBulletPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateBulletPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateBulletPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.template_bullet_point, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TemplateBulletPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.template_bullet_point, null, false, component);
  }

  public static TemplateBulletPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateBulletPointBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the concrete binding for the layout id, so the view passed in
    // must have been inflated from template_bullet_point for the cast to hold.
    return (TemplateBulletPointBinding)ViewDataBinding.bind(component, view, R.layout.template_bullet_point);
  }
}

/*
 * Declares the binding for the template_section_header layout, exposing its title TextView and a
 * bindable title string. The title setter is abstract, left for the concrete subclass to apply.
 * The inflate overloads and bind pass this layout id to ViewDataBinding, filling in the default
 * binding component when the caller gives none. Every path therefore ends in inflateInternal or
 * ViewDataBinding.bind.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;

public abstract class TemplateSectionHeaderBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @Bindable
  protected String title;

  /**
   * titleView arrives already resolved from the subclass's view mapping and is stored once; it
   * cannot be replaced later.
   */
  protected TemplateSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  @NonNull
  public static TemplateSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which concrete binding is created, so it must match the
    // layout this class describes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.template_section_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TemplateSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.template_section_header, null, false, component);
  }

  public static TemplateSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (TemplateSectionHeaderBinding)ViewDataBinding.bind(component, view, R.layout.template_section_header);
  }
}

/*
 * Typed data-binding handle for the template_subsection_header layout that exposes its TextView
 * and a bindable title. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads end in ViewDataBinding.bind. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). Title writes go through the abstract
 * setTitle, so a concrete subclass decides how the value reaches mTitle and the header view.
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

public abstract class TemplateSubsectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerView;

  @Bindable
  protected String mTitle;

  protected TemplateSubsectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static TemplateSubsectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateSubsectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateSubsectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding built for this layout id is this type; any other binding class
    // would fail here with ClassCastException.
    return (TemplateSubsectionHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.template_subsection_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TemplateSubsectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view, so no parent layout params are
    // applied until a caller adds it to a parent.
    return (TemplateSubsectionHeaderBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.template_subsection_header, null, false, component);
  }

  public static TemplateSubsectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateSubsectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (TemplateSubsectionHeaderBinding)bind(component, view, R.layout.template_subsection_header);
  }
}

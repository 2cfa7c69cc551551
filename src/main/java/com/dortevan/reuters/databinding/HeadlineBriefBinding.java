/*
 * Abstract binding type for the template_headline_brief layout. It holds a click listener and a
 * BasicStoryTemplate2 headline in protected fields, and offers static bind and inflate entry
 * points. Every entry point without a component argument forwards to the overload that takes
 * DataBindingUtil's default component. That overload either binds an existing view or inflates the
 * layout, then casts the result to this type. The setters are abstract, so a concrete subclass
 * decides which views a change reaches.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.models.BasicStoryTemplate2;

public abstract class HeadlineBriefBinding extends ViewDataBinding {
  protected View.OnClickListener clickListener;

  protected BasicStoryTemplate2 headline;

  protected HeadlineBriefBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeadlineBriefBinding bind(@NonNull View _root) {
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeadlineBriefBinding bind(@NonNull View _root, Object _bindingComponent) {
    // The layout id tells the data binding runtime which binding class to build for the view; the
    // cast narrows the general result.
    return (HeadlineBriefBinding) bind(_bindingComponent, _root, com.dortevan.reuters.cnjp.R.layout.template_headline_brief);
  }

  @NonNull
  public static HeadlineBriefBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeadlineBriefBinding inflate(@NonNull LayoutInflater _inflater, ViewGroup _root,
      boolean _attachToRoot) {
    return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeadlineBriefBinding inflate(@NonNull LayoutInflater _inflater, ViewGroup _root,
      boolean _attachToRoot, Object _bindingComponent) {
    // When _attachToRoot is true the new view is added to _root; either way the binding for the
    // inflated layout is returned.
    return (HeadlineBriefBinding) inflateInternal(_inflater, com.dortevan.reuters.cnjp.R.layout.template_headline_brief, _root, _attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HeadlineBriefBinding inflate(@NonNull LayoutInflater _inflater,
      Object _bindingComponent) {
    // With a null parent and false, the inflated view is left detached and gets no layout params
    // from a parent.
    return (HeadlineBriefBinding) inflateInternal(_inflater, com.dortevan.reuters.cnjp.R.layout.template_headline_brief, null, false, _bindingComponent);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener _clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  public abstract void setHeadline(@Nullable BasicStoryTemplate2 _headline);

  @Nullable
  public BasicStoryTemplate2 getHeadline() {
    // Returns the protected field as last assigned, or null if nothing was assigned.
    return this.headline;
  }
}

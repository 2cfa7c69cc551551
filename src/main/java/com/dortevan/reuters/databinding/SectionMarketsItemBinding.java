/*
 * Abstract binding type for the section_markets_item_view layout, carrying one NodeItem in a
 * protected field. The static bind and inflate overloads without a component argument forward to
 * the ones that take DataBindingUtil's default component. Those overloads hand the layout id to
 * the data binding runtime and cast what it returns to this type. setItem is abstract and is
 * filled in by SectionMarketsItemBindingImpl.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.models.configuration.NodeItem;

public abstract class SectionMarketsItemBinding extends ViewDataBinding {
  protected NodeItem item;

  protected SectionMarketsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SectionMarketsItemBinding bind(@NonNull View _root) {
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionMarketsItemBinding bind(@NonNull View _root, Object _bindingComponent) {
    // The cast holds only when the view was built from section_markets_item_view, since that
    // layout id selects the binding class.
    return (SectionMarketsItemBinding) bind(_bindingComponent, _root, com.dortevan.reuters.cnjp.R.layout.section_markets_item_view);
  }

  @NonNull
  public static SectionMarketsItemBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionMarketsItemBinding inflate(@NonNull LayoutInflater _inflater, ViewGroup _root,
      boolean _attachToRoot) {
    return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionMarketsItemBinding inflate(@NonNull LayoutInflater _inflater, ViewGroup _root,
      boolean _attachToRoot, Object _bindingComponent) {
    // _attachToRoot decides whether the new view is added to _root; the binding is returned in
    // both cases.
    return (SectionMarketsItemBinding) inflateInternal(_inflater, com.dortevan.reuters.cnjp.R.layout.section_markets_item_view, _root, _attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SectionMarketsItemBinding inflate(@NonNull LayoutInflater _inflater,
      Object _bindingComponent) {
    // A null parent with false leaves the view unattached, for callers such as adapters that
    // attach it themselves.
    return (SectionMarketsItemBinding) inflateInternal(_inflater, com.dortevan.reuters.cnjp.R.layout.section_markets_item_view, null, false, _bindingComponent);
  }

  public abstract void setItem(@Nullable NodeItem _item);

  @Nullable
  public NodeItem getItem() {
    // Returns the protected field without consulting the views; it is null until setItem runs.
    return this.item;
  }
}

/*
 * Abstract binding for the section_item_view layout that exposes its check box, divider and icon
 * views and holds the NodeItem a subclass binds. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The shorter overloads fill in
 * DataBindingUtil's default component.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.configuration.NodeItem;

public abstract class SectionItemViewBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final View dividerView;

  public final ImageView iconView;

  protected NodeItem mItem;

  protected SectionItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, View dividerView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.dividerView = dividerView;
    this.iconView = iconView;
  }

  /**
   * Subclasses store the item in mItem and schedule the view update; getItem only returns that
   * field.
   */
  public abstract void setItem(NodeItem item);

  public NodeItem getItem() {
    return mItem;
  }

  /**
   * Inflates without a parent, through the overload that passes a null root and attachToRoot
   * false.
   */
  public static SectionItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SectionItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast throws ClassCastException if the layout resolves to a binding class outside this
    // hierarchy.
    return (SectionItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_item_view, root, attachToRoot, component);
  }

  @Deprecated
  public static SectionItemViewBinding inflate(LayoutInflater inflater,
      Object component) {
    return (SectionItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_item_view, null, false, component);
  }

  public static SectionItemViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionItemViewBinding bind(View view, Object component) {
    // The default-component overload above delegates here, so both bind paths share this cast.
    return (SectionItemViewBinding)bind(component, view, R.layout.section_item_view);
  }
}

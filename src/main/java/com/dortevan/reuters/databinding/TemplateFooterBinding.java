/*
 * Abstract binding for the template_footer layout that exposes a title text view and holds a click
 * listener and a TitledTemplate for a subclass to bind. Setters are abstract; the getters only
 * return the stored fields. All inflate and bind overloads end in ViewDataBinding.inflateInternal
 * or bind with that layout id. The shorter overloads supply DataBindingUtil's default component.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.TitledTemplate;

public abstract class TemplateFooterBinding extends ViewDataBinding {
  public final TextView titleView;

  protected View.OnClickListener mClickListener;

  protected TitledTemplate mFooter;

  protected TemplateFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setFooter(TitledTemplate footer);

  public TitledTemplate getFooter() {
    return mFooter;
  }

  /**
   * With no parent given, the view is inflated with a null root and is not attached.
   */
  public static TemplateFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TemplateFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateFooterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // A root may be given for layout parameters; attachToRoot decides whether the new view is also
    // added to it.
    return (TemplateFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.template_footer, root, attachToRoot, component);
  }

  @Deprecated
  public static TemplateFooterBinding inflate(LayoutInflater inflater,
      Object component) {
    return (TemplateFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.template_footer, null, false, component);
  }

  public static TemplateFooterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateFooterBinding bind(View view, Object component) {
    // The result is cast to this type, so a view whose layout maps to another binding class raises
    // ClassCastException.
    return (TemplateFooterBinding)bind(component, view, R.layout.template_footer);
  }
}

/*
 * Abstract binding for template_section_feed_header. It exposes a title and a subtitle TextView
 * and holds a ConfigParam section and a section title string; subclasses implement both setters.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.ConfigParam;

public abstract class TemplateSectionFeedHeaderBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Returned by getSection as last set; null until a subclass setter stores a value.
   */
  protected ConfigParam section;

  /**
   * Stored separately from section, so the title can be supplied without a ConfigParam; null until
   * set.
   */
  protected String sectionTitle;

  protected TemplateSectionFeedHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setSection(ConfigParam section);

  public ConfigParam getSection() {
    return section;
  }

  public abstract void setSectionTitle(String sectionTitle);

  public String getSectionTitle() {
    return sectionTitle;
  }

  public static TemplateSectionFeedHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot keep their usual inflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateSectionFeedHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The explicit type argument fixes inflateInternal's generic return type, so no cast is needed
    // here, unlike bind below.
    return ViewDataBinding.<TemplateSectionFeedHeaderBinding>inflateInternal(inflater, R.layout.template_section_feed_header,
        root, attachToRoot, component);
  }

  public static TemplateSectionFeedHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateSectionFeedHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with false yields a detached header view with no parent layout parameters.
    return ViewDataBinding.<TemplateSectionFeedHeaderBinding>inflateInternal(inflater, R.layout.template_section_feed_header, null, false, component);
  }

  public static TemplateSectionFeedHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateSectionFeedHeaderBinding bind(View view, Object component) {
    // Binds an already inflated view; the layout id tells ViewDataBinding.bind which binding to
    // create, and the result is cast to this type.
    return (TemplateSectionFeedHeaderBinding) ViewDataBinding.bind(component, view, R.layout.template_section_feed_header);
  }
}

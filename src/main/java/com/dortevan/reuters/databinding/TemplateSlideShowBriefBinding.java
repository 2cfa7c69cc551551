/*
 * Abstract binding for the template_slide_show_brief layout. It exposes a title, a thumbnail and a
 * share image view and holds a click listener and a GalleryTemplate. Setters are abstract and the
 * getters only return the stored fields; subclasses fill the views. All inflate and bind overloads
 * end in ViewDataBinding.inflateInternal or bind with this layout id, and the shorter ones use
 * DataBindingUtil's default component.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.GalleryTemplate;

public abstract class TemplateSlideShowBriefBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ImageView thumbnailView;

  public final ImageView shareView;

  protected View.OnClickListener mClickListener;

  protected GalleryTemplate mTemplate;

  /**
   * The three views arrive already resolved from the subclass's mapped bindings array, in title,
   * thumbnail, share order.
   */
  protected TemplateSlideShowBriefBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView thumbnailView, ImageView shareView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.thumbnailView = thumbnailView;
    this.shareView = shareView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setTemplate(GalleryTemplate template);

  public GalleryTemplate getTemplate() {
    return mTemplate;
  }

  /**
   * Inflates with no parent view and without attaching it.
   */
  public static TemplateSlideShowBriefBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TemplateSlideShowBriefBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateSlideShowBriefBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // A root may be given for layout parameters; attachToRoot decides whether the new view is also
    // added to it.
    return (TemplateSlideShowBriefBinding) ViewDataBinding.inflateInternal(inflater, R.layout.template_slide_show_brief, root, attachToRoot, component);
  }

  @Deprecated
  public static TemplateSlideShowBriefBinding inflate(LayoutInflater inflater,
      Object component) {
    return (TemplateSlideShowBriefBinding) ViewDataBinding.inflateInternal(inflater, R.layout.template_slide_show_brief, null, false, component);
  }

  public static TemplateSlideShowBriefBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateSlideShowBriefBinding bind(View view, Object component) {
    // Casting the result means a view whose layout maps to another binding class throws
    // ClassCastException.
    return (TemplateSlideShowBriefBinding)bind(component, view, R.layout.template_slide_show_brief);
  }
}

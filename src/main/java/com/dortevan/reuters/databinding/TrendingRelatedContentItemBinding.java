/*
 * Abstract binding for the trending_related_content_item layout that exposes an image view and
 * holds a ViewOutlineProvider and a RelatedContentItem for a subclass to bind. Setters are
 * abstract and the getters return the stored fields. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the shorter ones take
 * DataBindingUtil's default component.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.RelatedContentItem;

public abstract class TrendingRelatedContentItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  protected ViewOutlineProvider mOutlineProvider;

  protected RelatedContentItem mContent;

  /**
   * The image view arrives already resolved from the subclass's bindings array.
   */
  protected TrendingRelatedContentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setOutlineProvider(ViewOutlineProvider outlineProvider);

  public ViewOutlineProvider getOutlineProvider() {
    return mOutlineProvider;
  }

  public abstract void setContent(RelatedContentItem content);

  public RelatedContentItem getContent() {
    return mContent;
  }

  /**
   * Inflates with no parent view and without attaching it.
   */
  public static TrendingRelatedContentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TrendingRelatedContentItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrendingRelatedContentItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // A root may be given for layout parameters; attachToRoot decides whether the new view is also
    // added to it.
    return (TrendingRelatedContentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trending_related_content_item, root, attachToRoot, component);
  }

  @Deprecated
  public static TrendingRelatedContentItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return (TrendingRelatedContentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trending_related_content_item, null, false, component);
  }

  public static TrendingRelatedContentItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrendingRelatedContentItemBinding bind(View view,
      Object component) {
    // A view whose layout maps to another binding class makes this cast throw ClassCastException.
    return (TrendingRelatedContentItemBinding)bind(component, view, R.layout.trending_related_content_item);
  }
}

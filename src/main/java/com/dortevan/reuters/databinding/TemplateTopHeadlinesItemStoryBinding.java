/*
 * Declares the binding for the template_top_headlines_item_story layout: an ImageView and a title
 * TextView resolved at construction, plus two bindable variables. These are a
 * StoryWithImageTemplate item and a click listener, whose setters are abstract so a subclass
 * decides how they reach the views. The static inflate overloads pass this layout id, and the
 * default binding component when none is given, to ViewDataBinding.inflateInternal. The bind
 * overloads cast whatever ViewDataBinding.bind returns for that layout.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.StoryWithImageTemplate;

public abstract class TemplateTopHeadlinesItemStoryBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * The getters return whatever the setters last stored, which may be null; the fields are
   * protected so the subclass can read them while binding.
   */
  @Bindable
  protected StoryWithImageTemplate item;

  @Bindable
  protected View.OnClickListener clickListener;

  protected TemplateTopHeadlinesItemStoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  public abstract void setItem(@Nullable StoryWithImageTemplate item);

  @Nullable
  public StoryWithImageTemplate getItem() {
    return item;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static TemplateTopHeadlinesItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the overload that calls inflateInternal, so
    // both public routes share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateTopHeadlinesItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateTopHeadlinesItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.template_top_headlines_item_story, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TemplateTopHeadlinesItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.template_top_headlines_item_story, null, false, component);
  }

  public static TemplateTopHeadlinesItemStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateTopHeadlinesItemStoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TemplateTopHeadlinesItemStoryBinding)ViewDataBinding.bind(component, view, R.layout.template_top_headlines_item_story);
  }
}

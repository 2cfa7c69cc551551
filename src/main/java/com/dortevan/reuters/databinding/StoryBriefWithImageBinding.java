/*
 * Abstract binding type for the template_story_brief_with_image layout. It exposes four views
 * (title, thumbnail, root layout and summary) as public final fields, and keeps a click listener
 * and a StoryWithImageBriefTemplate in protected fields. The static bind and inflate overloads
 * without a component forward to those that take DataBindingUtil's default component. Those
 * overloads resolve the layout id through the data binding runtime and cast the result to this
 * type. The setters are abstract, so how a story or listener reaches the four views is decided by
 * a concrete subclass.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.models.StoryWithImageBriefTemplate;

public abstract class StoryBriefWithImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView summaryView;

  protected View.OnClickListener clickListener;

  protected StoryWithImageBriefTemplate story;

  /**
   * Takes views a subclass has already found, so they can be public final; this class never looks
   * any view up itself.
   */
  protected StoryBriefWithImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView thumbnailView, LinearLayout rootLayout, TextView summaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.thumbnailView = thumbnailView;
    this.rootLayout = rootLayout;
    this.summaryView = summaryView;
  }

  @NonNull
  public static StoryBriefWithImageBinding bind(@NonNull View _root) {
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoryBriefWithImageBinding bind(@NonNull View _root, Object _bindingComponent) {
    // The layout id picks the binding class for the view; the cast narrows the general result to
    // this type.
    return (StoryBriefWithImageBinding) bind(_bindingComponent, _root, com.dortevan.reuters.cnjp.R.layout.template_story_brief_with_image);
  }

  @NonNull
  public static StoryBriefWithImageBinding inflate(@NonNull LayoutInflater _inflater) {
    return inflate(_inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoryBriefWithImageBinding inflate(@NonNull LayoutInflater _inflater, ViewGroup _root,
      boolean _attachToRoot) {
    return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoryBriefWithImageBinding inflate(@NonNull LayoutInflater _inflater,
      ViewGroup _root, boolean _attachToRoot, Object _bindingComponent) {
    // With _attachToRoot true the inflated view is added to _root; the binding comes back either
    // way.
    return (StoryBriefWithImageBinding) inflateInternal(_inflater, com.dortevan.reuters.cnjp.R.layout.template_story_brief_with_image, _root, _attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static StoryBriefWithImageBinding inflate(@NonNull LayoutInflater _inflater,
      Object _bindingComponent) {
    // A null parent and false keep the view detached, as list adapters that attach rows themselves
    // need.
    return (StoryBriefWithImageBinding) inflateInternal(_inflater, com.dortevan.reuters.cnjp.R.layout.template_story_brief_with_image, null, false, _bindingComponent);
  }

  /**
   * Abstract so each implementation chooses which view takes the listener and which dirty bit it
   * sets.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener _clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  public abstract void setStory(@Nullable StoryWithImageBriefTemplate _story);

  @Nullable
  public StoryWithImageBriefTemplate getStory() {
    // Returns the protected field as stored, null until a subclass assigns it; nothing is read
    // from the views.
    return this.story;
  }
}

/*
 * Abstract binding for the template_video_brief layout. It exposes a title text view, a thumbnail
 * image view and the ConstraintLayout root, plus a VideoBrief variable that the subclass binds
 * into them. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.template_video_brief. The bind overloads cast what ViewDataBinding.bind returns for
 * that id, so the result is whatever concrete type the component builds. Callers inflate or bind,
 * then call setVideoBrief.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.VideoBrief;

public abstract class TemplateVideoBriefBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;
  @NonNull
  public final ImageView thumbnailView;
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Holds the last value given to setVideoBrief, which getVideoBrief returns. It is null until the
   * setter runs.
   */
  protected VideoBrief videoBrief;

  protected TemplateVideoBriefBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView thumbnailView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.thumbnailView = thumbnailView;
    this.rootLayout = rootLayout;
  }

  /**
   * Implementations store the value in videoBrief and schedule a rebind, because the getter reads
   * only that field.
   */
  public abstract void setVideoBrief(@Nullable VideoBrief videoBrief);

  @Nullable
  public VideoBrief getVideoBrief() {
    return this.videoBrief;
  }

  @NonNull
  public static TemplateVideoBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the default component to the deprecated four-argument overload, which does the
   * inflation.
   */
  @NonNull
  public static TemplateVideoBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateVideoBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TemplateVideoBriefBinding>inflateInternal(inflater, R.layout.template_video_brief, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent and attachToRoot false, the returned root is detached, and the caller must add
   * it to a view group.
   */
  @NonNull
  @Deprecated
  public static TemplateVideoBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<TemplateVideoBriefBinding>inflateInternal(inflater, R.layout.template_video_brief, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a template_video_brief layout, because the cast depends on what
   * the component builds for that id.
   */
  public static TemplateVideoBriefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateVideoBriefBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (TemplateVideoBriefBinding)bind(bindingComponent, view, R.layout.template_video_brief);
  }
}

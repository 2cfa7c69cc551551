/*
 * Declares the binding for the template_top_headline_item_tab layout, which holds a LinearLayout
 * container, a RecyclerView and an included share bar layout with its own ShareBarBinding. It has
 * six bindable variables: the story, the click and share click listeners, an ObservableBoolean for
 * the expanded state, the ShareBar model and a visibility listener. Each has a stored field, a
 * getter and an abstract setter that the concrete subclass implements to push values into the
 * views and the nested binding. Inflation and binding go through ViewDataBinding with this layout
 * id, using the default component when none is given.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.ShareBar;
import com.dortevan.reuters.models.TopHeadlinesStory;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

public abstract class TopHeadlineItemTabBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public so callers can reach the share bar's views and variables directly; the subclass also
   * writes its variables during each binding pass.
   */
  @NonNull
  public final ShareBarBinding shareBarBinding;

  /**
   * Typed as OnVisibilityChangedListener despite its name; the subclass hands it to the share bar
   * binding as that binding's model.
   */
  @Bindable
  protected OnVisibilityChangedListener itemView;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Held as an observable so the subclass can react to changes of its value, not only to which
   * object is set.
   */
  @Bindable
  protected ObservableBoolean expanded;

  @Bindable
  protected ShareBar shareBar;

  @Bindable
  protected View.OnClickListener shareClickListener;

  @Bindable
  protected TopHeadlinesStory story;

  protected TopHeadlineItemTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recyclerView, ShareBarBinding shareBarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.shareBarBinding = shareBarBinding;
    // Registering the included binding as contained routes its rebind requests through this
    // binding, so it is executed as part of this binding's passes.
    setContainedBinding(this.shareBarBinding);
  }

  public abstract void setItemView(@Nullable OnVisibilityChangedListener itemView);

  @Nullable
  public OnVisibilityChangedListener getItemView() {
    return itemView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setExpanded(@Nullable ObservableBoolean expanded);

  @Nullable
  public ObservableBoolean getExpanded() {
    return expanded;
  }

  public abstract void setShareBar(@Nullable ShareBar shareBar);

  @Nullable
  public ShareBar getShareBar() {
    return shareBar;
  }

  public abstract void setShareClickListener(@Nullable View.OnClickListener shareClickListener);

  @Nullable
  public View.OnClickListener getShareClickListener() {
    return shareClickListener;
  }

  public abstract void setStory(@Nullable TopHeadlinesStory story);

  @Nullable
  public TopHeadlinesStory getStory() {
    return story;
  }

  @NonNull
  public static TopHeadlineItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopHeadlineItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopHeadlineItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.template_top_headline_item_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TopHeadlineItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.template_top_headline_item_tab, null, false, component);
  }

  public static TopHeadlineItemTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopHeadlineItemTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopHeadlineItemTabBinding)ViewDataBinding.bind(component, view, R.layout.template_top_headline_item_tab);
  }
}

/*
 * Abstract binding for the dianomi_web_view layout. It holds the layout's WebView and a
 * UrlTemplate model, and it offers static factories that either inflate that layout or wrap a view
 * that already exists. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dianomi_web_view. Every bind overload ends in ViewDataBinding.bind. So the object
 * returned is whatever the data binding component builds for that layout id, and the caller only
 * sees this abstract type.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.UrlTemplate;

@SuppressWarnings("deprecation")
public abstract class DianomiWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Holds the value last passed to setModel. getModel returns it and the subclass reads it when it
   * rebinds. It stays null until setModel runs.
   */
  protected UrlTemplate mModel;

  protected DianomiWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * Implementations must store the model in mModel and schedule a rebind; the binding only reads
   * mModel.
   */
  public abstract void setModel(@Nullable UrlTemplate model);

  @Nullable
  public UrlTemplate getModel() {
    return mModel;
  }

  @NonNull
  public static DianomiWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DianomiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The four-argument form that every inflate overload reaches. A null root with attachToRoot
   * false returns an unattached view tree.
   */
  @NonNull
  @Deprecated
  public static DianomiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DianomiWebViewBinding>inflateInternal(inflater, R.layout.dianomi_web_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DianomiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DianomiWebViewBinding>inflateInternal(inflater, R.layout.dianomi_web_view, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a dianomi_web_view layout, because the cast relies on the
   * component building this type for that layout id.
   */
  public static DianomiWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DianomiWebViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DianomiWebViewBinding)bind(bindingComponent, view, R.layout.dianomi_web_view);
  }
}

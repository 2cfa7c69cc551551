/*
 * Abstract binding for the header layout. It exposes two views, a separator and a title text view,
 * plus a HeaderTemplate item that the concrete subclass turns into view content. The static
 * inflate overloads all end in ViewDataBinding.inflateInternal with R.layout.header, and the bind
 * overloads cast whatever ViewDataBinding.bind returns for that layout id. Callers normally
 * inflate or bind, then call setHeaderItem.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.HeaderTemplate;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final View separatorView;
  @NonNull
  public final TextView titleView;
  /**
   * Holds the last value given to setHeaderItem, which getHeaderItem returns unchanged. It is null
   * until the setter runs.
   */
  protected HeaderTemplate headerItem;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separatorView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separatorView = separatorView;
    this.titleView = titleView;
  }

  /**
   * Implementations are expected to store the item in headerItem and request a rebind, because
   * getHeaderItem reads only that field.
   */
  public abstract void setHeaderItem(@Nullable HeaderTemplate headerItem);

  @Nullable
  public HeaderTemplate getHeaderItem() {
    return headerItem;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the process-wide default component on to the deprecated four-argument overload, which
   * does the actual inflation.
   */
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, null, false, bindingComponent);
  }

  public static HeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // A view inflated from any other layout makes ViewDataBinding.bind fail or return an object
    // that this cast rejects.
    return (HeaderBinding)bind(bindingComponent, view, R.layout.header);
  }
}

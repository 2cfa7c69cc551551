/*
 * Abstract binding for the template_see_more layout. It holds the single seeMoreView text view and
 * a TitleTemplate3 item that the subclass turns into that view's text. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.template_see_more, and the bind overloads cast
 * what ViewDataBinding.bind returns for that id. Callers inflate or bind first, then call
 * setSeeMoreItem.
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
import com.dortevan.reuters.models.TitleTemplate3;

@SuppressWarnings("deprecation")
public abstract class TemplateSeeMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView seeMoreView;

  /**
   * Holds the last value given to setSeeMoreItem, which getSeeMoreItem returns. It is null before
   * the first call.
   */
  protected TitleTemplate3 mSeeMoreItem;

  protected TemplateSeeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView seeMoreView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seeMoreView = seeMoreView;
  }

  /**
   * Implementations must store the value in mSeeMoreItem and schedule a rebind for the text to
   * change.
   */
  public abstract void setSeeMoreItem(@Nullable TitleTemplate3 seeMoreItem);

  @Nullable
  public TitleTemplate3 getSeeMoreItem() {
    return mSeeMoreItem;
  }

  @NonNull
  public static TemplateSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every non-deprecated inflate overload reaches this one with the default component.
   */
  @NonNull
  @Deprecated
  public static TemplateSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TemplateSeeMoreBinding>inflateInternal(inflater, R.layout.template_see_more, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so layout params from a container are not applied and the caller
   * attaches the view.
   */
  @NonNull
  @Deprecated
  public static TemplateSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<TemplateSeeMoreBinding>inflateInternal(inflater, R.layout.template_see_more, null, false, bindingComponent);
  }

  public static TemplateSeeMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateSeeMoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Valid only for views inflated from template_see_more.
    return (TemplateSeeMoreBinding)bind(bindingComponent, view, R.layout.template_see_more);
  }
}

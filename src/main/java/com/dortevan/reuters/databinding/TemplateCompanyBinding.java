/*
 * Abstract binding for the template_company layout. It shares its views and variables with
 * TemplateCompanyCheckBoxBindingImpl and TemplateCompanyToggleBindingImpl. It exposes a root view,
 * a name text view and a symbol text view, and it holds three variables: a company item, a click
 * listener and a visibility listener. Each variable has a getter here and an abstract setter that
 * the subclass implements so that it also schedules a rebind. The static inflate and bind
 * overloads resolve R.layout.template_company through ViewDataBinding, and the object returned is
 * whichever subclass the component builds for that layout.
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
import com.dortevan.reuters.models.TickerTemplate;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

public abstract class TemplateCompanyBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View root;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final TextView symbolView;
  /**
   * Passed to ViewBindings.setCheckListener on root during a rebind in both subclasses.
   */
  protected OnVisibilityChangedListener followListener;
  protected android.view.View.OnClickListener clickListener;
  /**
   * Source of the name, symbol, exchange and hidden values that the subclasses write into the
   * views. Each one is null until its setter runs.
   */
  protected TickerTemplate companyItem;

  protected TemplateCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View root, TextView nameView, TextView symbolView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.nameView = nameView;
    this.symbolView = symbolView;
  }

  @Nullable
  public OnVisibilityChangedListener getFollowListener() {
    return this.followListener;
  }

  /**
   * Implementations store the value and set a dirty bit, so the listener reaches the view only on
   * the next executeBindings.
   */
  public abstract void setFollowListener(@Nullable OnVisibilityChangedListener followListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public TickerTemplate getCompanyItem() {
    return this.companyItem;
  }

  /**
   * Setting this in the subclasses refreshes the checked state and both texts at once.
   */
  public abstract void setCompanyItem(@Nullable TickerTemplate companyItem);

  @NonNull
  public static TemplateCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The four-argument form that both inflate(inflater) and inflate(inflater, root, attach) reach.
   */
  @NonNull
  @Deprecated
  public static TemplateCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TemplateCompanyBinding>inflateInternal(inflater, R.layout.template_company, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static TemplateCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<TemplateCompanyBinding>inflateInternal(inflater, R.layout.template_company, null, false, bindingComponent);
  }

  public static TemplateCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateCompanyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from template_company; otherwise the cast or ViewDataBinding.bind fails.
    return (TemplateCompanyBinding)bind(bindingComponent, view, R.layout.template_company);
  }
}

/*
 * Defines the bindable surface of the promo template layout: no view fields, only a click-listener
 * variable whose setter a subclass implements. The inflate overloads differ only in parent, attach
 * flag and binding component. Those without a component use DataBindingUtil's default, and bind
 * wraps a view already inflated from the same layout.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;

public abstract class TemplateReutersNowPromoBinding extends ViewDataBinding {
    /**
     * The subclass's setter writes this field; getClickListener returns whatever was last stored,
     * which is null until set.
     */
    protected OnClickListener mClickListener;

    protected TemplateReutersNowPromoBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        // No view references are taken here; the subclass keeps its root view itself.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    @Nullable
    public OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static TemplateReutersNowPromoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateReutersNowPromoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated detached from any parent, so the caller attaches the root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.template_reuters_now_promo, null, false, component);
    }

    @NonNull
    public static TemplateReutersNowPromoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateReutersNowPromoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.template_reuters_now_promo, root, attachToRoot, component);
    }

    @NonNull
    public static TemplateReutersNowPromoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateReutersNowPromoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps an existing view of this layout rather than inflating a new one.
        return ViewDataBinding.bind(component, view, R.layout.template_reuters_now_promo);
    }
}

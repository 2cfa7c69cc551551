/*
 * Declares the binding for the simple_header layout: three public views (title, date and their
 * container) and a nullable Long value whose setter subclasses supply. The static methods inflate
 * the layout or bind an existing view, fall back to DataBindingUtil's default component when it is
 * omitted, and cast the result to this type.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;

public abstract class SimpleHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final RelativeLayout container;

    /**
     * A boxed Long, so an absent value stays distinct from zero; getValue returns null until a
     * value is stored.
     */
    @Nullable
    protected Long value;

    /**
     * Parameters come in the order title, container, date, unlike the field order, so subclasses
     * must pass their views in this order.
     */
    protected SimpleHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView,
                                  RelativeLayout container, TextView dateView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.dateView = dateView;
    }

    @NonNull
    public static SimpleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        return inflateWithParentComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimpleHeaderBinding inflateWithParentComponent(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return (SimpleHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.simple_header, root, attachToRoot,
                component);
    }

    @NonNull
    public static SimpleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimpleHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Inflated with no parent and left unattached.
        return (SimpleHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.simple_header, null, false,
                component);
    }

    public static SimpleHeaderBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleHeaderBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Reuses a view already inflated from simple_header.
        return (SimpleHeaderBinding) ViewDataBinding.bind(component, view, R.layout.simple_header);
    }

    @Nullable
    public Long getValue() {
        return value;
    }

    /**
     * getValue reads the field directly, so an implementation has to assign value for it to be
     * returned.
     */
    public abstract void setValue(@Nullable Long value);
}

/*
 * Declares the abstract binding for the template_mock_seach_bar layout, which exposes only its
 * root LinearLayout and a protected click-listener slot. A subclass supplies setClickListener.
 * Every static inflate and bind overload resolves through ViewDataBinding with the
 * template_mock_seach_bar layout id and casts the result back to this type.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;

public abstract class TemplateMockSeachBarBaseBinding extends ViewDataBinding {

    /**
     * Read back by getClickListener; the abstract setter leaves storing it and scheduling a rebind
     * to subclasses.
     */
    protected View.OnClickListener mClickListener;

    public final LinearLayout rootLayout;

    protected TemplateMockSeachBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Uses the default binding component; with attachToRoot false the caller must add the returned
     * root view itself.
     */
    public static TemplateMockSeachBarBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TemplateMockSeachBarBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TemplateMockSeachBarBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_mock_seach_bar, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned root is detached.
     */
    public static TemplateMockSeachBarBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TemplateMockSeachBarBaseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (TemplateMockSeachBarBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_mock_seach_bar, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from template_mock_seach_bar; the cast assumes it came from
     * that layout.
     */
    public static TemplateMockSeachBarBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TemplateMockSeachBarBaseBinding bind(View view, Object bindingComponent) {
        return (TemplateMockSeachBarBaseBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.template_mock_seach_bar);
    }
}

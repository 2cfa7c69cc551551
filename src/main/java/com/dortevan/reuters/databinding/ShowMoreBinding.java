/*
 * Declares the binding type for the show_more layout, which exposes no views publicly and carries
 * only a click listener and a TitleTemplate item. Its static methods inflate the layout or bind an
 * existing view, using DataBindingUtil's default component when none is given, and cast the
 * result. Setting the two values is left to subclasses, and the getters read back the protected
 * fields.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.TitleTemplate;

public abstract class ShowMoreBinding extends ViewDataBinding {

    @Nullable
    protected View.OnClickListener listener;
    @Nullable
    protected TitleTemplate item;

    /**
     * No view references are kept here, so subclasses take their views from their own mapped
     * slots.
     */
    protected ShowMoreBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ShowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        return inflateWithParentComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShowMoreBinding inflateWithParentComponent(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return (ShowMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.show_more, root, attachToRoot, component);
    }

    @NonNull
    public static ShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShowMoreBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // No parent and no attach, so the returned binding's root stands alone until the caller
        // adds it.
        return (ShowMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.show_more, null, false, component);
    }

    public static ShowMoreBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShowMoreBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (ShowMoreBinding) ViewDataBinding.bind(component, view, R.layout.show_more);
    }

    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }

    /**
     * getListener returns the protected field as is, so it reflects this call only if the
     * implementation stores the value there.
     */
    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Nullable
    public TitleTemplate getItem() {
        return item;
    }

    public abstract void setItem(@Nullable TitleTemplate item);
}

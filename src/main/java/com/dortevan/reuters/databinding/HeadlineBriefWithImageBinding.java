/*
 * Declares the shared surface of bindings for the template_headline_brief_with_image layout: a
 * public image view, plus a click listener and a HeadlineBriefWithImage item that subclasses apply
 * in their setters. The static factories either inflate that layout or bind an already inflated
 * view, then cast the result to this type. The overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.HeadlineBriefWithImage;

public abstract class HeadlineBriefWithImageBinding extends ViewDataBinding {

    /**
     * Final and assigned only in the constructor, so subclasses must pass their mapped image view
     * up through super.
     */
    @NonNull
    public final ImageView image;

    @Nullable
    protected View.OnClickListener listener;
    @Nullable
    protected HeadlineBriefWithImage item;

    protected HeadlineBriefWithImageBinding(Object bindingComponent, View root, int localFieldCount,
                                            ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    @NonNull
    public static HeadlineBriefWithImageBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the given parent; the new view is added to it only when attachToRoot is
        // true.
        return inflateWithParentComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeadlineBriefWithImageBinding inflateWithParentComponent(@NonNull LayoutInflater inflater,
                                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HeadlineBriefWithImageBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.template_headline_brief_with_image, root, attachToRoot, component);
    }

    @NonNull
    public static HeadlineBriefWithImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeadlineBriefWithImageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                     @Nullable Object component) {
        // No parent and attachToRoot false, so the returned binding's root view is not added to
        // any view group.
        return (HeadlineBriefWithImageBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.template_headline_brief_with_image, null, false, component);
    }

    public static HeadlineBriefWithImageBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadlineBriefWithImageBinding bindWithComponent(@NonNull View view,
                                                                  @Nullable Object component) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return (HeadlineBriefWithImageBinding) ViewDataBinding.bind(component, view,
                R.layout.template_headline_brief_with_image);
    }

    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }

    /**
     * getListener only returns the field, so an implementation must assign listener for the getter
     * to reflect the call.
     */
    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Nullable
    public HeadlineBriefWithImage getItem() {
        return item;
    }

    public abstract void setItem(@Nullable HeadlineBriefWithImage item);
}

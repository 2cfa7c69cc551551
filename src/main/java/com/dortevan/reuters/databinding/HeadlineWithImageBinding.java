/*
 * Defines the public face of bindings for template_headline_with_image: an image view reachable
 * from outside, and a listener and HeadlineWithImage item whose setters are left to subclasses.
 * The static methods inflate the layout, with or without a parent, or bind an existing view, and
 * cast what ViewDataBinding returns to this type. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
import com.dortevan.reuters.models.HeadlineWithImage;

public abstract class HeadlineWithImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @Nullable
    protected View.OnClickListener listener;
    @Nullable
    protected HeadlineWithImage item;

    /**
     * Subclasses pass the image view from their mapped slots; the field is final, so this is the
     * only place it is set.
     */
    protected HeadlineWithImageBinding(Object bindingComponent, View root, int localFieldCount,
                                       ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    @NonNull
    public static HeadlineWithImageBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root.
        return inflateWithParentComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeadlineWithImageBinding inflateWithParentComponent(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HeadlineWithImageBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.template_headline_with_image, root, attachToRoot, component);
    }

    @NonNull
    public static HeadlineWithImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeadlineWithImageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the root view itself.
        return (HeadlineWithImageBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.template_headline_with_image, null, false, component);
    }

    public static HeadlineWithImageBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeadlineWithImageBinding bindWithComponent(@NonNull View view,
                                                             @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of creating a new one.
        return (HeadlineWithImageBinding) ViewDataBinding.bind(component, view,
                R.layout.template_headline_with_image);
    }

    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }

    /**
     * getListener returns only the field, so an implementation must assign listener for the getter
     * to reflect the call.
     */
    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Nullable
    public HeadlineWithImage getItem() {
        return item;
    }

    public abstract void setItem(@Nullable HeadlineWithImage item);
}

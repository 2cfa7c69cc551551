/*
 * Defines the bindable surface of the photo template layout: one image view and two variables, a
 * photo and a click listener. A subclass implements the setters, which schedule the view updates.
 * The static inflate and bind overloads all resolve to the same layout, and those without a
 * component argument fall back to DataBindingUtil's default component.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.StoryWithImage;

public abstract class TemplatePhotoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    /**
     * Holds the last photo passed to setPhoto; subclasses read it while executing bindings.
     */
    protected StoryWithImage mPhoto;

    protected OnClickListener mClickListener;

    protected TemplatePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass supplies the image view from its mapped bindings array.
        this.image = image;
    }

    public abstract void setPhoto(@Nullable StoryWithImage photo);

    @Nullable
    public StoryWithImage getPhoto() {
        return mPhoto;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    @Nullable
    public OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static TemplatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplatePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller is responsible for placing the
        // returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.template_photo, null, false, component);
    }

    @NonNull
    public static TemplatePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplatePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root during inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.template_photo, root, attachToRoot, component);
    }

    @NonNull
    public static TemplatePhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplatePhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return ViewDataBinding.bind(component, view, R.layout.template_photo);
    }
}

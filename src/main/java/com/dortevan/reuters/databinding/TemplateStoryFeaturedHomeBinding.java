/*
 * Defines the bindable surface of the featured home story layout: four views exposed as public
 * fields, and two variables, a story template and a click listener, whose setters a subclass
 * implements. Subclasses pass the views up from their mapped bindings array, and the getters just
 * return the last stored values. Each static inflate or bind call resolves to the same layout, and
 * the overloads without a component use DataBindingUtil's default.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.StoryTemplate;

public abstract class TemplateStoryFeaturedHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView headline;

    @NonNull
    public final ImageView image;

    /**
     * The text_fields container carries no binding expression; it is exposed only so callers can
     * reach it.
     */
    @NonNull
    public final LinearLayout textFields;

    @NonNull
    public final TextView byline;

    /**
     * The last template passed to setTemplate, null until set; the subclass's executeBindings
     * reads it.
     */
    protected StoryTemplate mTemplate;

    protected OnClickListener mClickListener;

    protected TemplateStoryFeaturedHomeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView headline, ImageView image, LinearLayout textFields,
            TextView byline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headline = headline;
        this.image = image;
        // All four references come from the subclass and, being final, are never reassigned.
        this.textFields = textFields;
        this.byline = byline;
    }

    public abstract void setTemplate(@Nullable StoryTemplate template);

    @Nullable
    public StoryTemplate getTemplate() {
        return mTemplate;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    @Nullable
    public OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static TemplateStoryFeaturedHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateStoryFeaturedHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflation: no parent, not attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.template_story_with_image_featured_home, null, false, component);
    }

    @NonNull
    public static TemplateStoryFeaturedHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateStoryFeaturedHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the root is added to the given parent during inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.template_story_with_image_featured_home, root, attachToRoot, component);
    }

    @NonNull
    public static TemplateStoryFeaturedHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateStoryFeaturedHomeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps an existing view inflated from this layout.
        return ViewDataBinding.bind(component, view, R.layout.template_story_with_image_featured_home);
    }
}

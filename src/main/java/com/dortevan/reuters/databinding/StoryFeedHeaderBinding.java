/*
 * Declares the binding for template_story_feed_header, exposing a title view and a subtitle view
 * and holding three inputs: a click listener, a ConfigParam item and a title string. Static
 * methods inflate the layout, with or without a parent, or bind an existing view, then cast the
 * result. The overloads without a component use DataBindingUtil's default. Each input has a getter
 * here and an abstract setter for subclasses.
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
import com.dortevan.reuters.models.ConfigParam;

public abstract class StoryFeedHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    @Nullable
    protected View.OnClickListener listener;
    @Nullable
    protected ConfigParam item;
    /**
     * This holds only the input string; titleView is the view, and nothing here connects the two.
     */
    @Nullable
    protected String title;

    /**
     * Views are given in the order title, subtitle; both fields are final and set only here.
     */
    protected StoryFeedHeaderBinding(Object bindingComponent, View root, int localFieldCount,
                                     TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static StoryFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root.
        return inflateWithParentComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoryFeedHeaderBinding inflateWithParentComponent(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StoryFeedHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.template_story_feed_header, root,
                attachToRoot, component);
    }

    @NonNull
    public static StoryFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoryFeedHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // No parent and no attach, so the caller adds the returned root itself.
        return (StoryFeedHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.template_story_feed_header, null,
                false, component);
    }

    public static StoryFeedHeaderBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StoryFeedHeaderBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view inflated from template_story_feed_header.
        return (StoryFeedHeaderBinding) ViewDataBinding.bind(component, view,
                R.layout.template_story_feed_header);
    }

    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }

    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Nullable
    public ConfigParam getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ConfigParam item);

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * The three getters only return their fields, so each setter implementation must store its
     * argument there for the getters to see it.
     */
    public abstract void setTitle(@Nullable String title);
}

/*
 * Declares the abstract binding for the template_story_with_image layout: a thumbnail and a title
 * view, protected slots for a StoryTemplate and a click listener, and static factories. Subclasses
 * provide the setters that store the slots and refresh the views. Each inflate and bind overload
 * goes through ViewDataBinding with the template_story_with_image layout id and casts the result
 * back to this type.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.StoryTemplate;

public abstract class StoryWithImageBinding extends ViewDataBinding {

    /**
     * Read back by the getters; because the setters are abstract, subclasses store into these and
     * schedule the rebind.
     */
    protected StoryTemplate mStory;
    protected View.OnClickListener mClickListener;

    public final ImageView thumbnailView;
    public final TextView titleView;

    protected StoryWithImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnailView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
    }
    public abstract void setStory(StoryTemplate story);
    public StoryTemplate getStory() {
        return mStory;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Uses the default binding component; with attachToRoot false the caller adds the returned
     * root view itself.
     */
    public static StoryWithImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StoryWithImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (StoryWithImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_story_with_image, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is given, so the inflated root is detached and gets no parent layout parameters.
     */
    public static StoryWithImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StoryWithImageBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (StoryWithImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_story_with_image, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from template_story_with_image; the cast assumes it came from
     * that layout.
     */
    public static StoryWithImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StoryWithImageBinding bind(View view, Object bindingComponent) {
        return (StoryWithImageBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.template_story_with_image);
    }
}

/*
 * Declares the abstract binding for the template_story_with_image_featured layout: a thumbnail and
 * a title view, protected slots for a StoryTemplate and a click listener, and static factories.
 * Subclasses provide the setters that store those slots and refresh the views. Each inflate and
 * bind overload resolves through ViewDataBinding with the featured layout id and casts the result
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

public abstract class TemplateStoryWithImageFeaturedBinding extends ViewDataBinding {

    /**
     * Read back by the getters; since the setters are abstract, subclasses store into these and
     * schedule the rebind.
     */
    protected StoryTemplate mStory;
    protected View.OnClickListener mClickListener;

    public final ImageView thumbnailView;
    public final TextView titleView;

    /**
     * The two views arrive already located by the subclass; _localFieldCount tells ViewDataBinding
     * how many observable local fields to track.
     */
    protected TemplateStoryWithImageFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static TemplateStoryWithImageFeaturedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TemplateStoryWithImageFeaturedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TemplateStoryWithImageFeaturedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_story_with_image_featured, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is given, so the inflated root is detached and gets no parent layout parameters.
     */
    public static TemplateStoryWithImageFeaturedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TemplateStoryWithImageFeaturedBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (TemplateStoryWithImageFeaturedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_story_with_image_featured, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from template_story_with_image_featured; the cast assumes it
     * came from that layout.
     */
    public static TemplateStoryWithImageFeaturedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TemplateStoryWithImageFeaturedBinding bind(View view, Object bindingComponent) {
        return (TemplateStoryWithImageFeaturedBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.template_story_with_image_featured);
    }
}

/*
 * Base binding for the template_slide_show layout. It exposes the title TextView and holds the
 * slideshow data plus two listeners that subclasses bind. Static bind and inflate overloads pass
 * that layout id to ViewDataBinding and cast the result; the shorter overloads use the default
 * binding component. Subclasses implement the setters that store these fields and schedule
 * rebinding.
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
import com.dortevan.reuters.models.SlideshowTemplate;
import com.dortevan.reuters.views.SlideShowLayout;

/**
 * Base generated Class for SlideShowBinding.
 */
public abstract class TemplateSlideShowBinding extends ViewDataBinding {

    /**
     * SlideShowBinding fills this view with the slideshow description, not its headline.
     */
    @NonNull
    public final TextView titleView;

    /**
     * Read by SlideShowBinding's executeBindings for the images, headline and description; null
     * until set.
     */
    @Nullable
    protected SlideshowTemplate mSlideShowData;

    @Nullable
    protected View.OnClickListener mClickListener;

    /**
     * Attached to the SlideShowLayout when bound, to handle taps on individual slides.
     */
    @Nullable
    protected SlideShowLayout.ItemClickListener mSlideShowListener;

    /**
     * The title view comes from the subclass's slot mapping; the count sets how many observable
     * slots the superclass reserves.
     */
    protected TemplateSlideShowBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    @NonNull
    public static TemplateSlideShowBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateSlideShowBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast holds only if the view was laid out from template_slide_show.
        return (TemplateSlideShowBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.template_slide_show);
    }

    @NonNull
    public static TemplateSlideShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateSlideShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateSlideShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the new view is added to root.
        return (TemplateSlideShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_slide_show, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TemplateSlideShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and does not attach, so the caller adds the returned root view itself.
        return (TemplateSlideShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_slide_show, null, false, bindingComponent);
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public SlideShowLayout.ItemClickListener getSlideShowListener() {
        return mSlideShowListener;
    }

    @Nullable
    public SlideshowTemplate getSlideShowData() {
        return mSlideShowData;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    public abstract void setSlideShowListener(@Nullable SlideShowLayout.ItemClickListener slideShowListener);
    public abstract void setSlideShowData(@Nullable SlideshowTemplate slideShowData);
}

/*
 * The getters return whatever the subclass setters have stored in the protected fields mTemplate
 * and mClickListener, and they return null until a value is stored; the image and byline views are
 * fixed when the binding is built.
 */
package com.dortevan.reuters.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.models.StoryTemplate;

/**
 * Base binding for template_story_with_image_featured. It exposes the image and byline views, plus
 * the template and listener variables whose setters subclasses implement.
 */
public abstract class ImageStoryBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView byline;

    protected StoryTemplate mTemplate;

    protected OnClickListener mClickListener;

    /**
     * The component, root and local field count go straight to ViewDataBinding; the two views are
     * kept in final fields, so they cannot be replaced later.
     */
    protected ImageStoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, TextView byline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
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
}

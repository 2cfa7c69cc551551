/*
 * Abstract binding for story_with_video_list_item. It exposes a CardView and an included
 * ImageAndTextBaseBinding, and holds a click listener and a VideoTemplate whose setters subclasses
 * implement. The constructor registers the included binding as contained by this one. The inflate
 * and bind overloads resolve to the story_with_video_list_item layout id, with
 * DataBindingUtil.getDefaultComponent() used when no component is given.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.VideoTemplate;

public abstract class StoryWithVideoListItemBinding extends ViewDataBinding {

    /**
     * Binding of the included layout. The implementation forwards the story to it and runs its
     * pending bindings from this binding's executeBindings.
     */
    public final ImageAndTextBaseBinding storyVideoCommon;

    public final CardView card;

    /**
     * StoryWithVideoListItemBindingImpl only stores this value; setting it requests no rebind and
     * the bindings never read it.
     */
    protected View.OnClickListener clickListener;

    /**
     * Last value given to setStory; the implementation passes it to the included binding's
     * setVideo.
     */
    protected VideoTemplate story;

    protected StoryWithVideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageAndTextBaseBinding storyVideoCommon, CardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.storyVideoCommon = storyVideoCommon;
        // Called after the field is assigned because it registers this.storyVideoCommon as a
        // contained binding of this one.
        setContainedBinding(this.storyVideoCommon);
        this.card = card;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }


    public abstract void setStory(VideoTemplate story);

    public VideoTemplate getStory() {
        return story;
    }


    public static StoryWithVideoListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static StoryWithVideoListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates with root as parent; attachToRoot decides whether the view is added to root or
        // only given root's layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.story_with_video_list_item, root, attachToRoot, component);
    }


    public static StoryWithVideoListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static StoryWithVideoListItemBinding inflate(LayoutInflater inflater, Object component) {
        // A null root with false produces a detached view, as a caller building list item views
        // might use.
        return ViewDataBinding.inflateInternal(inflater, R.layout.story_with_video_list_item, null, false, component);
    }


    public static StoryWithVideoListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static StoryWithVideoListItemBinding bind(View view, Object component) {
        // Binds an already inflated view; ViewDataBinding.bind uses the layout id to pick the
        // binding, and the result is cast to this type.
        return (StoryWithVideoListItemBinding) ViewDataBinding.bind(component, view, R.layout.story_with_video_list_item);
    }
}

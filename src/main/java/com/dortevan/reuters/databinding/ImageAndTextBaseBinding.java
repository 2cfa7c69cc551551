/*
 * Declares the abstract binding for the story_video_common layout: three public view references, a
 * protected VideoTemplate slot, and static factories that either inflate that layout or attach to
 * a view already inflated from it. Every factory resolves through ViewDataBinding with the same
 * layout id and casts the result back to this type, so callers get a concrete subclass without
 * naming it. Writing the video and refreshing the views is left to that subclass's setVideo.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.VideoTemplate;

public abstract class ImageAndTextBaseBinding extends ViewDataBinding {

    /**
     * Read back by getVideo; since setVideo is abstract here, subclasses are the ones that store
     * into it.
     */
    protected VideoTemplate mVideo;

    public final ImageView thumbnailView;
    public final LinearLayout container;
    public final TextView titleView;

    /**
     * The three views arrive already located by the subclass; _localFieldCount tells
     * ViewDataBinding how many observable local fields to track.
     */
    protected ImageAndTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnailView
        , LinearLayout container
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.container = container;
        this.titleView = titleView;
    }
    public abstract void setVideo(VideoTemplate video);
    public VideoTemplate getVideo() {
        return mVideo;
    }

    /**
     * Uses the process-wide default binding component; with attachToRoot false, root only supplies
     * layout parameters and the caller must add the returned root view itself.
     */
    public static ImageAndTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageAndTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ImageAndTextBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.story_video_common, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned root is detached and gets no parent-derived layout
     * parameters.
     */
    public static ImageAndTextBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageAndTextBaseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ImageAndTextBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.story_video_common, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from story_video_common; the cast assumes the view really came
     * from that layout.
     */
    public static ImageAndTextBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageAndTextBaseBinding bind(View view, Object bindingComponent) {
        return (ImageAndTextBaseBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.story_video_common);
    }
}

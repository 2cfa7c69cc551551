/*
 * Base binding for the template_feed_brief layout. It exposes a title TextView and an
 * ImageCheckBox, and holds six bindable variables: a toggle listener, a click listener, a
 * content-source ConfigParam, an ObservableBoolean visibility state, a NodeItem and a
 * SettingsTemplate. Static bind and inflate overloads pass that layout id to ViewDataBinding and
 * cast the result. The shorter overloads fill in the default binding component. Getters return the
 * stored fields; subclasses implement the setters and decide how each value reaches the views.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.ConfigParam;
import com.dortevan.reuters.models.SettingsTemplate;
import com.dortevan.reuters.models.configuration.NodeItem;
import com.dortevan.reuters.views.ImageCheckBox;
import com.dortevan.reuters.views.OnVisibilityChangedListener;

/**
 * Base generated Class for the template_feed_brief layout.
 */
public abstract class TemplateFeedBriefBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the view a subclass maps; never null.
     */
    @NonNull
    public final TextView titleView;

    /**
     * The layout's ImageCheckBox, assigned once in the constructor.
     */
    @NonNull
    public final ImageCheckBox checkBox;

    /**
     * Holds whatever the subclass setter stored; null until set.
     */
    @Nullable
    protected OnVisibilityChangedListener mToggleListener;

    @Nullable
    protected View.OnClickListener mClickListener;

    @Nullable
    protected ConfigParam mContentSource;

    /**
     * An observable flag rather than a plain boolean, so a subclass can watch it for changes.
     */
    @Nullable
    protected ObservableBoolean mVisibleState;

    @Nullable
    protected NodeItem mNodeItem;

    @Nullable
    protected SettingsTemplate mFeedCollection;

    /**
     * View references arrive already mapped from the layout; this constructor only stores them and
     * passes the observable slot count up.
     */
    protected TemplateFeedBriefBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull TextView titleView
        , @NonNull ImageCheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.checkBox = checkBox;
    }

    @NonNull
    public static TemplateFeedBriefBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateFeedBriefBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast holds only if the view was laid out from template_feed_brief.
        return (TemplateFeedBriefBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.template_feed_brief);
    }

    @NonNull
    public static TemplateFeedBriefBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateFeedBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TemplateFeedBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates and binds in one step; attachToRoot decides whether the new view is added to
        // root.
        return (TemplateFeedBriefBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_feed_brief, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TemplateFeedBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and does not attach, so the caller adds the returned root view.
        return (TemplateFeedBriefBinding)ViewDataBinding.inflateInternal(inflater, R.layout.template_feed_brief, null, false, bindingComponent);
    }

    @Nullable
    public OnVisibilityChangedListener getToggleListener() {
        return mToggleListener;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public ConfigParam getContentSource() {
        return mContentSource;
    }

    @Nullable
    public ObservableBoolean getVisibleState() {
        return mVisibleState;
    }

    @Nullable
    public NodeItem getNodeItem() {
        // Returns the stored item as is; reading it does not trigger binding.
        return mNodeItem;
    }

    @Nullable
    public SettingsTemplate getFeedCollection() {
        return mFeedCollection;
    }

    public abstract void setToggleListener(@Nullable OnVisibilityChangedListener toggleListener);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    public abstract void setContentSource(@Nullable ConfigParam contentSource);
    public abstract void setVisibleState(@Nullable ObservableBoolean visibleState);
    public abstract void setNodeItem(@Nullable NodeItem nodeItem);
    public abstract void setFeedCollection(@Nullable SettingsTemplate feedCollection);
}

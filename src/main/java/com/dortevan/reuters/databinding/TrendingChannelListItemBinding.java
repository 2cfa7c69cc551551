/*
 * Base binding for the trending_channel_list_item layout, holding a Channel and a click listener
 * for subclasses to bind. The static bind and inflate overloads pass that layout id to
 * ViewDataBinding and cast the result; the shorter overloads fill in the default binding
 * component. Getters return the stored fields, and subclasses implement the setters that schedule
 * rebinding.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.Channel;

/**
 * Base generated Class for the trending_channel_list_item layout.
 */
public abstract class TrendingChannelListItemBinding extends ViewDataBinding {

    /**
     * Set through the subclass setter; null until then.
     */
    @Nullable
    protected Channel mTrendingChannel;

    @Nullable
    protected View.OnClickListener mClickListener;

    /**
     * Exposes no view fields; the count only sets the number of observable slots the superclass
     * reserves.
     */
    protected TrendingChannelListItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TrendingChannelListItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrendingChannelListItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast holds only if the view was laid out from trending_channel_list_item.
        return (TrendingChannelListItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.trending_channel_list_item);
    }

    @NonNull
    public static TrendingChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrendingChannelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TrendingChannelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates and binds in one step; attachToRoot decides whether the new view is added to
        // root.
        return (TrendingChannelListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.trending_channel_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TrendingChannelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and does not attach, so the caller adds the returned root view itself.
        return (TrendingChannelListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.trending_channel_list_item, null, false, bindingComponent);
    }

    @Nullable
    public Channel getTrendingChannel() {
        // Returns the stored channel as is; reading it does not trigger binding.
        return mTrendingChannel;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setTrendingChannel(@Nullable Channel trendingChannel);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

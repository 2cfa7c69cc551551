/*
 * Abstract binding type for the watch_list_item_view layout, used for one watched instrument row.
 * It exposes twelve views as public final fields: price, change, symbol and name texts, an arrow,
 * a checkbox, two mode layouts inside a FrameLayout, and a price container. It also holds a
 * WatchedRic, a click listener and a checked-change listener in protected fields. The static bind
 * and inflate overloads without a component forward to those that take DataBindingUtil's default
 * component, which cast the runtime's binding to this type. The three setters are abstract;
 * WatchListItemBindingImpl fills them in and decides which views each one updates.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.models.markets.WatchedRic;

public abstract class WatchListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView netChangeView;
    @NonNull
    public final TextView percentChangeView;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final LinearLayout editModeLayout;
    @NonNull
    public final TextView priceChangeView;
    @NonNull
    public final TextView symbolView;
    @NonNull
    public final ConstraintLayout normalModeLayout;
    @NonNull
    public final LinearLayout priceContainer;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final FrameLayout viewFlipper;

    /**
     * Listener for the checkbox's checked state, kept apart from clickListener so that either can
     * change alone.
     */
    protected CompoundButton.OnCheckedChangeListener checkedListener;

    protected View.OnClickListener clickListener;

    /**
     * The row's data; its rate object supplies the price and change figures, and the name and
     * symbol come from it directly.
     */
    protected WatchedRic watchedRic;

    /**
     * The subclass passes the views in this fixed order; a swap between two arguments of the same
     * type would still compile but bind the wrong view.
     */
    protected WatchListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView netChangeView, TextView percentChangeView, CheckBox checkBox,
                                   LinearLayout editModeLayout, TextView priceChangeView, TextView symbolView,
                                   ConstraintLayout normalModeLayout, LinearLayout priceContainer,
                                   ImageView arrowView, TextView nameView, TextView priceView, FrameLayout viewFlipper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.netChangeView = netChangeView;
        this.percentChangeView = percentChangeView;
        this.checkBox = checkBox;
        this.editModeLayout = editModeLayout;
        this.priceChangeView = priceChangeView;
        this.symbolView = symbolView;
        this.normalModeLayout = normalModeLayout;
        this.priceContainer = priceContainer;
        this.arrowView = arrowView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.viewFlipper = viewFlipper;
    }

    @NonNull
    public static WatchListItemBinding bind(@NonNull View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WatchListItemBinding bind(@NonNull View _root, Object _bindingComponent) {
        // The layout id selects the binding class for the view; the cast narrows the result.
        return (WatchListItemBinding)bind(_bindingComponent, _root, com.dortevan.reuters.cnjp.R.layout.watch_list_item_view);
    }

    @NonNull
    public static WatchListItemBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WatchListItemBinding inflate(@NonNull LayoutInflater _inflater,
                                               ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WatchListItemBinding inflate(@NonNull LayoutInflater _inflater,
                                               ViewGroup _root, boolean _attachToRoot, Object _bindingComponent) {
        // _attachToRoot controls whether the new row is added to _root; the binding is returned
        // either way.
        return (WatchListItemBinding)inflateInternal(_inflater, com.dortevan.reuters.cnjp.R.layout.watch_list_item_view, _root, _attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WatchListItemBinding inflate(@NonNull LayoutInflater _inflater,
                                               Object _bindingComponent) {
        // A null parent and false leave the row detached, for adapters that attach it themselves.
        return (WatchListItemBinding)inflateInternal(_inflater, com.dortevan.reuters.cnjp.R.layout.watch_list_item_view, null, false, _bindingComponent);
    }

    /**
     * Abstract so the implementation chooses how the listener is attached to the checkbox and
     * which dirty bit it marks.
     */
    public abstract void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener _checkedListener);

    @Nullable
    public CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return this.checkedListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener _clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Abstract; the implementation stores the value and schedules a rebind of the text and arrow
     * views.
     */
    public abstract void setWatchedRic(@Nullable WatchedRic _watchedRic);

    @Nullable
    public WatchedRic getWatchedRic() {
        return this.watchedRic;
    }
}

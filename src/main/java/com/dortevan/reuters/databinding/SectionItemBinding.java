/*
 * Base binding for the section_item_nonfixed_required layout, holding a NodeItem and a
 * checked-change listener for subclasses to bind. The static bind and inflate overloads all pass
 * that layout id to ViewDataBinding and cast the result to this type; the shorter overloads fill
 * in the default binding component. Getters return the stored fields, and subclasses implement the
 * setters that update them and schedule a rebind.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.configuration.NodeItem;

/**
 * Base generated Class for the section_item_nonfixed_required layout.
 */
public abstract class SectionItemBinding extends ViewDataBinding {

    /**
     * Read by subclasses when they bind; null until setNodeItem is called.
     */
    @Nullable
    protected NodeItem mNodeItem;

    @Nullable
    protected CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    /**
     * Exposes no view fields of its own; the local field count sets how many observable slots the
     * superclass reserves.
     */
    protected SectionItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SectionItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SectionItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast holds only if the view was laid out from section_item_nonfixed_required.
        return (SectionItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.section_item_nonfixed_required);
    }

    @NonNull
    public static SectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout and binds it in one step; attachToRoot decides whether the new view
        // is added to root.
        return (SectionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.section_item_nonfixed_required, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static SectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and does not attach, so the caller must add the returned root view
        // itself.
        return (SectionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.section_item_nonfixed_required, null, false, bindingComponent);
    }

    @Nullable
    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        // Returns the stored listener as is; reading it does not trigger binding.
        return mCheckedChangeListener;
    }

    @Nullable
    public NodeItem getNodeItem() {
        return mNodeItem;
    }

    public abstract void setCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener checkedChangeListener);
    public abstract void setNodeItem(@Nullable NodeItem nodeItem);
}

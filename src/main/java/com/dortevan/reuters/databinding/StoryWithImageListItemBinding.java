/*
 * Declares the bindable surface of the story-with-image list item: a card view, a nested
 * story-with-image binding, and two variables, an item and a click listener. Subclasses supply the
 * setters for both variables. The static inflate and bind methods all resolve to the same layout
 * and differ only in parent, attach flag and binding component. The overloads without a component
 * pass DataBindingUtil's default.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.StoryWithImageTemplate;

public abstract class StoryWithImageListItemBinding extends ViewDataBinding {
    @NonNull
    public final StoryWithImageBinding includedTemplate;

    @NonNull
    public final CardView card;

    protected StoryWithImageTemplate mItem;

    protected OnClickListener mClickListener;

    protected StoryWithImageListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, StoryWithImageBinding includedTemplate, CardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedTemplate = includedTemplate;
        // Registers the nested binding as a child, so the base class tracks it together with this
        // one.
        setContainedBinding(includedTemplate);
        this.card = card;
    }

    /**
     * Implementations decide whether a new item schedules a rebind; getItem only returns the last
     * stored value.
     */
    public abstract void setItem(@Nullable StoryWithImageTemplate item);

    @Nullable
    public StoryWithImageTemplate getItem() {
        return mItem;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    @Nullable
    public OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static StoryWithImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoryWithImageListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.story_with_image_list_item, null, false, component);
    }

    @NonNull
    public static StoryWithImageListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoryWithImageListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root during inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.story_with_image_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static StoryWithImageListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoryWithImageListItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from this same layout instead of inflating a new one.
        return ViewDataBinding.bind(component, view, R.layout.story_with_image_list_item);
    }
}

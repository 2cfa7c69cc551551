/*
 * Declares the abstract binding for the story_basic_list_item layout, exposing the card view and
 * the binding of an included template, plus protected slots for a BasicStoryTemplate and a click
 * listener. Subclasses supply the setters that store those slots and refresh the views. Every
 * static inflate and bind overload routes to ViewDataBinding with the story_basic_list_item layout
 * id and casts the result to this type.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.BasicStoryTemplate;

public abstract class StoryBasicListItemBaseBinding extends ViewDataBinding {

    /**
     * Read back by the getters; the setters are abstract, so storing into these and scheduling a
     * rebind is the subclass's job.
     */
    protected BasicStoryTemplate mStory;
    protected View.OnClickListener mClickListener;

    public final TemplateStoryBasicBinding includedTemplate;
    public final CardView card;

    protected StoryBasicListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TemplateStoryBasicBinding includedTemplate
        , CardView card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedTemplate = includedTemplate;
        // Registers the included template as a contained child binding, so this binding can drive
        // the child's rebinding rather than the child acting on its own.
        setContainedBinding(this.includedTemplate);
        this.card = card;
    }
    public abstract void setStory(BasicStoryTemplate story);
    public BasicStoryTemplate getStory() {
        return mStory;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Uses the default binding component; with attachToRoot false the caller must add the returned
     * root view itself.
     */
    public static StoryBasicListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StoryBasicListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (StoryBasicListItemBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.story_basic_list_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the root view comes back detached.
     */
    public static StoryBasicListItemBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StoryBasicListItemBaseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (StoryBasicListItemBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.story_basic_list_item, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from story_basic_list_item; the result is cast to this
     * abstract type.
     */
    public static StoryBasicListItemBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StoryBasicListItemBaseBinding bind(View view, Object bindingComponent) {
        return (StoryBasicListItemBaseBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.story_basic_list_item);
    }
}

/*
 * Abstract binding for the template_story_basic layout that holds a click listener and a
 * BasicStoryTemplate but exposes no views. Setters are abstract and the getters return the stored
 * fields. All inflate and bind overloads end in ViewDataBinding.inflateInternal or bind with this
 * layout id, and the shorter ones take DataBindingUtil's default component.
 */
package com.dortevan.reuters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.models.BasicStoryTemplate;

public abstract class TemplateStoryBasicBinding extends ViewDataBinding {
  protected View.OnClickListener mClickListener;

  protected BasicStoryTemplate mStory;

  /**
   * No view references are passed, so this constructor only forwards the component, root and local
   * field count.
   */
  protected TemplateStoryBasicBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setStory(BasicStoryTemplate story);

  public BasicStoryTemplate getStory() {
    return mStory;
  }

  /**
   * Inflates without a parent, through the overload that passes a null root and attachToRoot
   * false.
   */
  public static TemplateStoryBasicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TemplateStoryBasicBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateStoryBasicBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return (TemplateStoryBasicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.template_story_basic, root, attachToRoot, component);
  }

  @Deprecated
  public static TemplateStoryBasicBinding inflate(LayoutInflater inflater,
      Object component) {
    return (TemplateStoryBasicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.template_story_basic, null, false, component);
  }

  public static TemplateStoryBasicBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateStoryBasicBinding bind(View view, Object component) {
    // The cast throws ClassCastException when the view's layout maps to another binding class.
    return (TemplateStoryBasicBinding)bind(component, view, R.layout.template_story_basic);
  }
}

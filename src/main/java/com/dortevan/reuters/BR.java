/*
 * Integer constants, one per binding variable name, run from 0 to 26. The last group reuses
 * existing values under other names. An alias and its target are therefore the same id, and a
 * setVariable comparison cannot tell them apart.
 */
package com.dortevan.reuters;

/**
 * Ids of the layouts' binding variables, as DataBinderMapperImpl names them and the binding
 * classes' setVariable compares them.
 */
public class BR {
  /**
   * Id 0 is the one a binding uses to mean all of its variables at once, not one named variable.
   */
  public static final int _all = 0;

  public static final int article = 1;

  public static final int channel = 2;

  public static final int checkChangeListener = 3;

  public static final int checkedChangeListener = 4;

  public static final int clickListener = 5;

  public static final int clicklistener = 6;

  public static final int company = 7;

  public static final int configParam = 8;

  public static final int dianomi = 9;

  public static final int header = 10;

  public static final int isChecked = 11;

  public static final int itemClickListener = 12;

  public static final int nodeItem = 13;

  public static final int outlineProvider = 14;

  public static final int relatedContent = 15;

  public static final int see_more = 16;

  public static final int shareBar = 17;

  public static final int shareBarFeatured = 18;

  public static final int shareBarVar = 19;

  public static final int shareClickListener = 20;

  public static final int storytemplate = 21;

  public static final int template = 22;

  public static final int text = 23;

  public static final int title = 24;

  public static final int updatedAt = 25;

  public static final int watchedRic = 26;

  // Names the view models use for variables that the bindings know under the ids above.
  public static final int story = storytemplate;

  /**
   * wireItem is id 22, the same value as template, so a binding that compares ids sees the two as
   * one variable.
   */
  public static final int wireItem = template;

  public static final int clickHandler = shareClickListener;

  public static final int share = shareBarVar;

  public static final int optionsClickListener = clickListener;

  /**
   * This name resolves to 4, the id of checkedChangeListener.
   */
  public static final int swipeItemOnDismissListener = checkedChangeListener;

  /**
   * saved is id 11, equal to isChecked; share, clickHandler and optionsClickListener likewise take
   * 19, 20 and 5.
   */
  public static final int saved = isChecked;
}

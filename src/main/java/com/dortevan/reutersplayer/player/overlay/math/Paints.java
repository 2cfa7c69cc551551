/*
 * Holds process-wide Paint objects shared by overlay drawing code. A static initializer gives each
 * paint its style, colour, text size and anti-aliasing when the class loads, and init later
 * attaches typefaces from the TypefaceProvider to the five text paints. The fields are static and
 * mutable, so a change made by one caller is seen by every other user of the same paint.
 */
package com.dortevan.reutersplayer.player.overlay.math;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;

import com.dortevan.reutersplayer.databindingUtil.TypefaceProvider;
import com.dortevan.reutersplayer.framework.Constants;

/**
 * Class holds shared paints.
 */
public class Paints {

  /**
   * Filled, anti-aliased shape paint in the app's orange constant; init never changes it or
   * whitePaint.
   */
  public final static Paint orangePaint = new Paint();
  public final static Paint storyTitleTextPaint = new Paint();
  public final static Paint teaserTitleTextPaint = new Paint();
  public final static Paint teaserSectionTextPaint = new Paint();
  public final static Paint interviewNamePaint = new Paint();
  public final static Paint interviewDescriptionPaint = new Paint();
  public static final Paint whitePaint = new Paint();

  static {
    orangePaint.setStyle(Paint.Style.FILL);
    orangePaint.setColor(Constants.REUTERS_ORANGE_COLOR);
    orangePaint.setAntiAlias(true);

    whitePaint.setStyle(Style.FILL);
    whitePaint.setColor(Color.WHITE);
    whitePaint.setAntiAlias(true);

    // Text size is in pixels. Centre alignment makes the x given to drawText the horizontal middle
    // of the text rather than its left edge.
    storyTitleTextPaint.setTextSize(20);
    storyTitleTextPaint.setColor(Color.BLACK);
    storyTitleTextPaint.setFakeBoldText(false);
    storyTitleTextPaint.setAntiAlias(true);
    storyTitleTextPaint.setTextAlign(Align.CENTER);

    teaserTitleTextPaint.setTextSize(25);
    teaserTitleTextPaint.setColor(Color.BLACK);
    teaserTitleTextPaint.setFakeBoldText(false);
    teaserTitleTextPaint.setAntiAlias(true);

    teaserSectionTextPaint.setTextSize(15);
    teaserSectionTextPaint.setColor(Color.BLACK);
    teaserSectionTextPaint.setAntiAlias(true);

    interviewNamePaint.setTextSize(25);
    interviewNamePaint.setColor(Color.BLACK);
    interviewNamePaint.setAntiAlias(true);

    interviewDescriptionPaint.setTextSize(20);
    interviewDescriptionPaint.setColor(Color.BLACK);
    interviewDescriptionPaint.setAntiAlias(true);
  }

  /**
   * Until this runs, the text paints draw with the default typeface. setFlags replaces the whole
   * flag set rather than adding to it, so ANTI_ALIAS_FLAG is listed again to keep anti-aliasing;
   * any earlier flag not in this mask is cleared. Text alignment and size are not flags, so they
   * survive.
   */
  public static void init(TypefaceProvider typefaceProvider) {
    teaserSectionTextPaint.setTypeface(typefaceProvider.get("Knowledge-Bold"));
    teaserSectionTextPaint.setFlags(Paint.LINEAR_TEXT_FLAG
        | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    teaserTitleTextPaint.setTypeface(typefaceProvider.get("Knowledge-Regular"));
    teaserTitleTextPaint.setFlags(Paint.LINEAR_TEXT_FLAG
        | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    storyTitleTextPaint.setTypeface(typefaceProvider.get("Knowledge-Light"));
    storyTitleTextPaint
        .setFlags(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    interviewNamePaint.setTypeface(typefaceProvider.get("Knowledge-Bold"));
    interviewNamePaint.setFlags(Paint.LINEAR_TEXT_FLAG
        | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    interviewDescriptionPaint.setTypeface(typefaceProvider.get("Knowledge-Regular"));
    interviewDescriptionPaint.setFlags(Paint.LINEAR_TEXT_FLAG
        | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
  }

}

/*
 * Builds its content in code: a black panel holding one white, centred 18 sp TextView that fills
 * it. setChapter stores the chapter and shows its title. SwipeVideoHelper checks the stored
 * chapter before it shows the panel.
 */
package com.dortevan.reutersplayer.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortevan.reutersplayer.data.Chapter;

/**
 * A panel that covers the video with the title of the chapter being moved to, while the player
 * gets there.
 */
public class StoryPreviewView extends FrameLayout {

    private final TextView titleView;
    private Chapter chapter;

    public StoryPreviewView(Context context) {
        this(context, null);
    }

    public StoryPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
        // A null chapter clears the text, and getChapter then returns null, which keeps the panel
        // from covering the video.
        titleView.setText(chapter == null ? "" : chapter.title);
    }

    public Chapter getChapter() {
        return chapter;
    }

    public TextView getTitleView() {
        return titleView;
    }
}

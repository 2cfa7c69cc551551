package com.dortevan.reutersplayer.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line title that fades with the media controls: prepareAnimation says whether the next
 * animation shows or hides it, setProgress follows the animation (0 hidden, 1 shown).
 */
public class FadingEdgeTextView extends AppCompatTextView {

    private boolean showing;

    public FadingEdgeTextView(Context context) {
        this(context, null);
    }

    public FadingEdgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FadingEdgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setHorizontalFadingEdgeEnabled(true);
    }

    /**
     * Sets the text only when it changed, and lays the view out again for it.
     */
    public void setTextNotify(String text) {
        if (!TextUtils.equals(getText(), text)) {
            setText(text);
            requestLayout();
        }
    }

    public void prepareAnimation(boolean isVisible) {
        showing = isVisible;
        setAlpha(isVisible ? 0f : 1f);
    }

    public void setProgress(float progress) {
        setAlpha(Math.max(0f, Math.min(1f, progress)));
    }

    public boolean isShowing() {
        return showing;
    }
}

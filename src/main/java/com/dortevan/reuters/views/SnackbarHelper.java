/*
 * Builds and shows Material Snackbars in two looks: a default look with a drawable background and
 * black text, and an error look with a red background. Each show method makes the Snackbar, sets
 * its duration and optional action, applies one look and calls show() before returning it, so
 * callers can dismiss or change it later. Both looks size the message and action text, pad the
 * message and set fonts looked up by name from the app's typeface provider.
 */
package com.dortevan.reuters.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dortevan.reuters.cnjp.R;
import com.dortevan.reuters.framework.AppComponentHolder;

/**
 * A helper class for creating SnackBar messages.
 */
public class SnackbarHelper {

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 1 dp at density 2.625
     * gives 3.125, so 3 px.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Lets error actions receive the Snackbar itself, so a handler can dismiss it or act on it.
     */
    public interface OnActionClickListener {
        void onAction(Snackbar snackbar);
    }

    public static Snackbar showActionSnackbarFromResources(View anchorView, int actionLabelRes, int stringRes, View.OnClickListener listener) {
        // Returns null without showing anything when there is no anchor view, so callers must
        // handle a null result.
        if (anchorView == null) {
            return null;
        }
        Context context = anchorView.getContext();

        // Both string resources are resolved against the anchor view's context before the
        // indefinite action snackbar is shown.
        return showActionSnackbar(anchorView, context.getString(stringRes), context.getString(actionLabelRes),
                listener);
    }

    public static Snackbar showMessage(@NonNull View view, @NonNull String text) {
        return showMessage(view, text, Snackbar.LENGTH_LONG);
    }

    public static Snackbar showMessage(@NonNull View view, @NonNull String text, int duration) {
        if (view == null) {
            return null;
        }
        Snackbar snackBar = Snackbar.make(view, text, duration);
        applyDefaultStyle(snackBar).show();
        return snackBar;
    }

    public static void showMessage(@NonNull Activity activity, @NonNull String text) {
        // Anchors on the activity's content root; if that view is missing, nothing is shown.
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            showMessage(view, text);
        }
    }

    public static Snackbar showActionSnackbar(@NonNull View view, @NonNull final String message, @Nullable final String actionLabel, @Nullable final View.OnClickListener listener){
        // LENGTH_INDEFINITE keeps the message up until it is dismissed, unlike the LENGTH_LONG
        // messages.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE );
        snackbar.setAction(actionLabel, listener );
        snackbar.setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.rtv__orange));
        applyDefaultStyle(snackbar).show();
        return snackbar;
    }

    public static Snackbar showErrorShort(@NonNull View view, @NonNull String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        applyErrorStyle(snackbar).show();
        return snackbar;
    }

    public static Snackbar showErrorWithAction(@NonNull View view, @NonNull final String message, @NonNull final String actionLabel, @Nullable final OnActionClickListener listener) {
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        // The click is wrapped so a null listener still leaves a visible action, and a set
        // listener gets the Snackbar rather than the clicked View.
        snackbar.setAction(actionLabel, v -> {
            if (listener != null) {
                listener.onAction(snackbar);
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.rtv__white_transparent_55));
        applyErrorStyle(snackbar).show();
        return snackbar;
    }

    public static Snackbar showLongErrorWithAction(@NonNull View view, @NonNull final String message, @NonNull final String actionLabel, @Nullable final OnActionClickListener listener) {
        // Behaves like showErrorWithAction, except the message goes away after LENGTH_LONG instead
        // of staying until dismissed.
        final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(actionLabel, v -> {
            if (listener != null) {
                listener.onAction(snackbar);
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.rtv__white_transparent_55));
        applyErrorStyle(snackbar).show();
        return snackbar;
    }

    public static Snackbar applyDefaultStyle(Snackbar snackbar) {
        return applyBackgroundStyle(snackbar, R.drawable.reuters_snackbar_background);
    }

    private static Snackbar applyErrorStyle(Snackbar snackbar) {
        return applyColoredStyle(snackbar, R.color.red);
    }

    /**
     * Reaches into the Snackbar's own layout by its snackbar_text and snackbar_action ids, then
     * sets the action to 13 sp and the message to 16 sp, pads the message 24 dp on the left and
     * bottom only, and sets the drawable res as background.
     */
    private static Snackbar applyBackgroundStyle(Snackbar snackbar, int res) {
        View view = getSnackbarView(snackbar);
        TextView tv = view.findViewById(com.quadator.connatixplayersdk.R.id.snackbar_text);
        TextView action = view.findViewById(com.quadator.connatixplayersdk.R.id.snackbar_action);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        applyTypeface(action, "Knowledge-Medium");
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dpToPx(view.getContext(), 24), 0, 0, dpToPx(view.getContext(), 24));
        applyTypeface(tv, "Knowledge-Regular");
        view.setBackgroundResource(res);
        return snackbar;
    }

    /**
     * Uses the same text styling as applyBackgroundStyle, but leaves the message color unchanged
     * and fills the background with the color resource res.
     */
    private static Snackbar applyColoredStyle(Snackbar snackbar, int res) {
        View view = getSnackbarView(snackbar);
        TextView tv = (TextView) view.findViewById(com.quadator.connatixplayersdk.R.id.snackbar_text);
        TextView action = view.findViewById(com.quadator.connatixplayersdk.R.id.snackbar_action);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        applyTypeface(action, "Knowledge-Medium");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dpToPx(view.getContext(), 24), 0, 0, dpToPx(view.getContext(), 24));
        applyTypeface(tv, "Knowledge-Regular");
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), res));
        return snackbar;
    }

    private static View getSnackbarView(Snackbar snackbar) {
        return snackbar != null ? snackbar.getView() : null;
    }

    private static void applyTypeface(TextView textView, String font) {
        textView.setTypeface(AppComponentHolder.getInstance(textView.getContext()).getTypefaceProvider().get(font));
        // OR-ing in SUBPIXEL_TEXT_FLAG keeps any paint flags already set on the view.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}

/*
 * Runs entrance animators on RecyclerView item views and remembers which adapter positions were
 * already animated, so scrolling back does not replay them. Running sets are kept by view hash
 * code so a view's set can be ended when it is rebound, and reset cancels them all. saveState and
 * restoreState carry the position range and the on/off flag through a Bundle.
 */
package com.dortevan.reuters.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

/**
 * Helper class that animates RecyclerView items.
 * Also tries to maintain correct animation state based on animation status.
 */
public class ItemAnimationHelper {

    private static final String KEY_FIRST_ANIMATED_POSITION = "savedinstancestate_firstanimatedposition";
    private static final String KEY_LAST_ANIMATED_POSITION = "savedinstancestate_lastanimatedposition";
    private static final String KEY_SHOULD_ANIMATE = "savedinstancestate_shouldanimate";

    private static final int DEFAULT_ANIMATION_DURATION_MS = 300;
    private static final int SINGLE_ITEM_DELAY_MS = 200;
    private static final int ITEM_DELAY_MS = 50;

    /**
     * Keyed by View.hashCode(), so each view holds at most one tracked set, and a later put
     * replaces the earlier entry.
     */
    private final SparseArray<Animator> animators = new SparseArray<>();
    private int animationDuration = DEFAULT_ANIMATION_DURATION_MS;
    private boolean shouldAnimate = true;
    private long animationStartTime = -1;
    private int firstAnimatedPosition = -1;
    private int lastAnimatedPosition = -1;

    /**
     * The view's alpha is set to 0 before the set starts after its 200 ms delay, so the view is
     * not shown at full opacity while it waits.
     */
    private void animateItem(final View item, final Animator animator) {
        if (animationStartTime == -1) {
            animationStartTime = SystemClock.uptimeMillis();
        }

        item.setAlpha(0f);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setStartDelay(SINGLE_ITEM_DELAY_MS);
        animatorSet.setDuration(animationDuration);
        animatorSet.start();

        animators.put(item.hashCode(), animatorSet);
    }

    /**
     * Plays several animators together after a 50 ms delay, with no position check and no alpha
     * change, so it runs on every call.
     */
    public void animateItems(View item, Animator[] animators) {
        if (animationStartTime == -1) {
            animationStartTime = SystemClock.uptimeMillis();
        }

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(ITEM_DELAY_MS);
        animatorSet.setDuration(animationDuration);
        animatorSet.start();
        this.animators.put(item.hashCode(), animatorSet);
    }

    /**
     * Should be called for every item in order to animate.
     */
    public void maybeAnimateItem(int position, final View item, final Animator animator) {
        if (shouldAnimate) {
            // Positions at or below lastAnimatedPosition are skipped; e.g. after binding 0 to 7,
            // scrolling back to 3 does nothing, while 8 animates and becomes the new last.
            if (position > lastAnimatedPosition) {
                if (firstAnimatedPosition == -1) {
                    firstAnimatedPosition = position;
                }

                animateItem(item, animator);

                // Keep track of "last animated position" so we never animate the same position twice.
                lastAnimatedPosition = position;
            }
        }
    }

    public void cancelExistingAnimation(final View item) {
        int itemHash = item.hashCode();
        Animator existingAnimator = animators.get(itemHash);
        if (existingAnimator != null) {
            // end() jumps the set to its final values, so the view is not left partway through
            // before its entry is removed.
            existingAnimator.end();
            animators.remove(itemHash);
        }
    }

    public void restoreState(Parcelable bundleToSave) {
        // Anything that is not a Bundle, including null, leaves the current state untouched.
        if (bundleToSave instanceof Bundle) {
            final Bundle bundle = (Bundle) bundleToSave;

            firstAnimatedPosition = bundle.getInt(KEY_FIRST_ANIMATED_POSITION);
            lastAnimatedPosition = bundle.getInt(KEY_LAST_ANIMATED_POSITION);
            shouldAnimate = bundle.getBoolean(KEY_SHOULD_ANIMATE);
        }
    }

    public Parcelable saveState() {
        Bundle bundleToSave = new Bundle();

        bundleToSave.putInt(KEY_FIRST_ANIMATED_POSITION, firstAnimatedPosition);
        bundleToSave.putInt(KEY_LAST_ANIMATED_POSITION, lastAnimatedPosition);
        bundleToSave.putBoolean(KEY_SHOULD_ANIMATE, shouldAnimate);

        return bundleToSave;
    }

    public void reset() {
        for (int i = 0; i < animators.size(); i++) {
            // Each stored set is cancelled before the map is cleared; cancel() leaves views at
            // their current values, unlike the end() in cancelExistingAnimation.
            animators.get(animators.keyAt(i)).cancel();
        }
        animators.clear();

        firstAnimatedPosition = -1;
        lastAnimatedPosition = -1;
        animationStartTime = -1;
        // With lastAnimatedPosition back at -1 and animation on, the next bind animates again from
        // position 0 upward.
        shouldAnimate = true;
    }
}

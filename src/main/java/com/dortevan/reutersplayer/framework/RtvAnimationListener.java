package com.dortevan.reutersplayer.framework;

import android.animation.Animator;

/**
 * An AnimatorListener whose methods do nothing, for callers that need only some of them.
 */
public abstract class RtvAnimationListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

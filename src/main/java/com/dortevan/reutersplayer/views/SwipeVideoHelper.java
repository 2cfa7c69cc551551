/*
 * Turns touches on the video container into chapter moves and control toggling, and keeps two
 * preview panels loaded with the chapters around the current one. onCreateView must run first: it
 * stores the views, controller and callback that every other method reads, and it installs the
 * gesture detector. The current chapter comes from the callback's BehaviorSubject and the chapter
 * list from the callback's video. A move refreshes the panels, shows the matching one and then
 * asks the callback to navigate; hideCoverPanels takes the panels away again.
 */
package com.dortevan.reutersplayer.views;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortevan.reutersplayer.data.Chapter;
import com.dortevan.reutersplayer.player.ReutersMediaController;
import com.dortevan.reutersplayer.player.ReutersNowVideo;

import rx.subjects.BehaviorSubject;

/**
 * Full-screen swiping between chapters: a swipe left goes to the next chapter, a swipe right to
 * the previous one, a tap shows or hides the controls. While the player moves, the preview panel
 * of the chapter moved to covers the video until the player is ready again.
 */
public class SwipeVideoHelper {

    private View container;
    private StoryPreviewView previousStoryView;
    private StoryPreviewView nextStoryView;
    private LinearLayout videoFrameContainer;
    private ReutersMediaController mediaController;
    private Callback callback;

    public void onCreateView(View container, StoryPreviewView previousStoryView, StoryPreviewView nextStoryView,
                             LinearLayout videoFrameContainer, ReutersMediaController mediaController, Callback callback) {
        this.container = container;
        this.previousStoryView = previousStoryView;
        this.nextStoryView = nextStoryView;
        this.videoFrameContainer = videoFrameContainer;
        this.mediaController = mediaController;
        this.callback = callback;

        // With no container the fields are still kept, so the panel methods work, but no gesture
        // reaches the helper.
        if (container == null) {
            return;
        }
        GestureDetector detector = new GestureDetector(container.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                callback.setControlsVisible(!mediaController.isShowing());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // E.g. velocities (-900, 300) go to the next chapter and (900, 300) to the
                // previous one, while (-300, 900) counts as vertical and is left alone.
                if (Math.abs(velocityX) <= Math.abs(velocityY) || mediaController.isNavigationLocked()) {
                    return false;
                }
                if (velocityX < 0) {
                    navigateToNextChapter();
                } else {
                    navigateToPreviousChapter();
                }
                return true;
            }
        });
        container.setOnTouchListener((view, event) -> {
            boolean handled = detector.onTouchEvent(event);
            // Calling performClick on each release keeps click handling and accessibility events
            // working, since the listener consumes the raw touches.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.performClick();
            }
            return handled;
        });
    }

    /**
     * Sizes the preview panels like the video frame.
     */
    public void updateConfigurationFromLayout() {
        if (videoFrameContainer == null) {
            return;
        }
        int width = videoFrameContainer.getWidth();
        int height = videoFrameContainer.getHeight();
        for (StoryPreviewView panel : new StoryPreviewView[] {previousStoryView, nextStoryView}) {
            // Skips the panels before the frame has been laid out, while its size is still zero.
            if (panel != null && width > 0 && height > 0) {
                ViewGroup.LayoutParams params = panel.getLayoutParams();
                params.width = width;
                params.height = height;
                panel.setLayoutParams(params);
            }
        }
        updateCoverPanels();
    }

    /**
     * Shows the chapters before and after the current one in the (hidden) panels.
     */
    public void updateCoverPanels() {
        Chapter current = currentChapter();
        ReutersNowVideo video = callback == null ? null : callback.getVideo();
        // Leaves the panels as they are until a chapter is current and the video has a chapter
        // list.
        if (current == null || video == null || video.chapters == null) {
            return;
        }
        if (previousStoryView != null) {
            previousStoryView.setChapter(video.chapters.getPreviousChapter(current));
        }
        if (nextStoryView != null) {
            nextStoryView.setChapter(video.chapters.getNextChapter(current));
        }
    }

    public void hideCoverPanels(boolean hide) {
        if (previousStoryView != null) {
            // False keeps each view's current visibility, so only true changes anything: both
            // panels go and the video frame is shown.
            previousStoryView.setVisibility(hide ? View.GONE : previousStoryView.getVisibility());
        }
        if (nextStoryView != null) {
            nextStoryView.setVisibility(hide ? View.GONE : nextStoryView.getVisibility());
        }
        if (videoFrameContainer != null) {
            videoFrameContainer.setVisibility(hide ? View.VISIBLE : videoFrameContainer.getVisibility());
        }
    }

    public void navigateToNextChapter() {
        // The panel is shown before the callback moves, so the video is covered before navigation
        // begins.
        cover(nextStoryView);
        callback.navigateToNextChapter();
    }

    public void navigateToPreviousChapter() {
        cover(previousStoryView);
        callback.navigateToPreviousChapter();
    }

    /**
     * Covers the video with the panel when it holds a chapter to go to.
     */
    private void cover(StoryPreviewView panel) {
        // Refreshes the panels first, so the one shown holds the neighbour of the chapter that is
        // current now, not of an earlier one.
        updateCoverPanels();
        if (panel != null && panel.getChapter() != null) {
            panel.setVisibility(View.VISIBLE);
            panel.bringToFront();
        }
    }

    private Chapter currentChapter() {
        // Null when there is no callback, no subject, or the subject holds no value yet.
        if (callback == null || callback.getCurrentChapterSubject() == null) {
            return null;
        }
        return callback.getCurrentChapterSubject().getValue();
    }

    public interface Callback {
        BehaviorSubject<Chapter> getCurrentChapterSubject();

        void navigateToNextChapter();

        void navigateToPreviousChapter();

        void setControlsVisible(boolean isControlsVisible);

        ReutersNowVideo getVideo();
    }
}

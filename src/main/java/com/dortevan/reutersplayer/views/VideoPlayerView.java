/*
 * Hosts the video surface, an overlay texture, subtitles, watermark and media controls for one
 * video player, and wires them to player state through RxJava subscriptions. setPlayer is the
 * entry point: it detaches any previous player, prepares the new one, builds renderers around an
 * inner SurfaceManager and ComponentListener, then calls the setup methods in a fixed order. Each
 * setup method adds to one shared CompositeSubscription, which is cleared when the player changes
 * or is released. Player callbacks feed mPlayerStateSubject, and the player's own chapter and
 * position subjects drive chapter titles, progress, watermark visibility, advertisement mode and
 * usage tracking. Scrubber, button and caption events from the media controller flow back into the
 * player as seeks and chapter navigation.
 */
package com.dortevan.reutersplayer.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.video.DummySurface;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.dortevan.reutersplayer.R;
import com.dortevan.reutersplayer.databindingUtil.TypefaceProvider;
import com.dortevan.reutersplayer.framework.UsageTracker;
import com.dortevan.reutersplayer.interfaces.ChapterUpdateListener;
import com.dortevan.reutersplayer.interfaces.MediaControlsListener;
import com.dortevan.reutersplayer.model.VideoUsageTrackerProperties;
import com.dortevan.reutersplayer.modules.DaggerWrapper;
import com.dortevan.reutersplayer.player.ReutersMediaController;
import com.dortevan.reutersplayer.player.ReutersNowVideo;
import com.dortevan.reutersplayer.player.VideoPlayer;
import com.dortevan.reutersplayer.player.overlay.OverlayTimeline;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.Duration;

import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Produces all the views required for playing videos. (video frame, captions,
 * controls, etc)
 *
 */
public class VideoPlayerView extends FrameLayout {

  /**
   * Filled by the DaggerWrapper injection in the constructor, which runs before any other method
   * here reads them.
   */
  @Inject ReutersMediaController mReutersMediaController;
  @Inject TypefaceProvider typefaces;
  @Inject SharedPreferences mSharePreferences;

  /**
   * Null until setPlayer runs; several handlers check it before use.
   */
  VideoPlayer mPlayer;
  SurfaceView mSurfaceView;
  SubtitleView subtitleView;
  AspectRatioFrameLayout mVideoFrame;

  UsageTracker mUsageTracker;
  RelativeLayout mMediaPlayerControls;
  ProgressBar mPlayerBusyProgressBar;
  ImageView mWatermarkImageView;
  TextView mStoryOverLayTextView;
  LinearLayout mVideoFrameContainer;
  StoryPreviewView mPreviousStoryView;
  StoryPreviewView mNextStoryView;
  /**
   * Drawn on directly by subscribeToOverLayChanges about every 33 ms, separately from the video
   * SurfaceView.
   */
  TextureView mOverlaySurfaceView;

  /**
   * Collects every subscription made for the bound player. It is cleared rather than unsubscribed
   * on player swap and release, so the same instance keeps accepting new subscriptions afterwards.
   */
  private CompositeSubscription subscription = new CompositeSubscription();
  /**
   * Holds the latest playback state pushed by ComponentListener.onPlayerStateChanged; as a
   * BehaviorSubject it replays that value to each new subscriber, so the subscriptions in
   * setUpInitialStateSubs react to the current state at once.
   */
  private BehaviorSubject<Integer> mPlayerStateSubject = BehaviorSubject.create(1);
  /**
   * Caption on/off switch driven by the controller's caption button. initSubTitleView replaces it
   * with one seeded from the stored caption preference, and switchCaptionState reads the field on
   * each call, so it reaches whichever instance is current.
   */
  private BehaviorSubject<Boolean> mCaptionsControlSubject = BehaviorSubject.create(false);

  private ComponentListener mComponentListener;
  private MediaControlsListener mediaControlsListener;
  private ChapterUpdateListener chapterUpdateListener;

  /**
   * The video shown by this view; set in setPlayer and read by the chapter, scrubber and swipe
   * code.
   */
  private ReutersNowVideo mVideo;

  private SurfaceManager surfaceManager;
  /**
   * Built in setPlayer from the player's renderers factory; SurfaceManager walks its length to
   * find the video renderer's index.
   */
  public Renderer[] renderers;

  /**
   * Created lazily by handleFullScreenVideo and then kept; null before that, so every caller
   * checks it.
   */
  private SwipeVideoHelper mSwipeVideoHelper;

  /**
   * Bridge handed to SwipeVideoHelper so swipe gestures can read the chapter subject, move between
   * chapters and show or hide the controls.
   */
  private SwipeVideoHelper.Callback mHelper = new SwipeVideoHelper.Callback() {
    @Override public BehaviorSubject<com.dortevan.reutersplayer.data.Chapter> getCurrentChapterSubject() {
      return mPlayer.mCurrentChapterSubject;
    }

    @Override public void navigateToNextChapter() {
      if (mPlayer == null) return;
      mPlayer.navigateToNextChapter();
    }

    @Override public void navigateToPreviousChapter() {
      if (mPlayer == null) return;
      mPlayer.navigateToPreviousChapter();
    }

    @Override public void setControlsVisible(boolean isControlsVisible) {
      toggleControlsVisibility(isControlsVisible);
    }

    @Override public ReutersNowVideo getVideo() {
      return mVideo;
    }
  };

  private Context mContext;

  public VideoPlayerView(Context context) {
    this(context, null);
  }

  public VideoPlayerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    // Injection runs before inflation and before the touch listener is installed, because that
    // listener calls into the injected media controller.
    DaggerWrapper.getComponent(getContext()).inject(this);
    mUsageTracker = UsageTracker.initialize();
    int resourceId = R.layout.fragment_now_player_view;
    LayoutInflater.from(context).inflate(resourceId, this);

    mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
    mOverlaySurfaceView = (TextureView) findViewById(R.id.overlayTextureView);
    mVideoFrame = (AspectRatioFrameLayout) findViewById(R.id.video_frame);
    mMediaPlayerControls = (RelativeLayout) findViewById(R.id.mediaPlayerControls);
    mPlayerBusyProgressBar = (ProgressBar) findViewById(R.id.playerBusyProgressBar);
    subtitleView = (SubtitleView) findViewById(R.id.exo_subtitles);
    mWatermarkImageView = (ImageView) findViewById(R.id.watermarkImageView);
    mStoryOverLayTextView = (TextView) findViewById(R.id.story_overlay);
    mVideoFrameContainer = (LinearLayout) findViewById(R.id.video_frame_container);
    mPreviousStoryView = (StoryPreviewView) findViewById(R.id.previousStory);
    mNextStoryView = (StoryPreviewView) findViewById(R.id.nextStory);

    // Default 16:9 frame; replaced by the decoded video's ratio once
    // ComponentListener.onVideoSizeChanged fires.
    mVideoFrame.setAspectRatio(16f / 9f);

    // Every touch is consumed by returning true. A press flips the controls to the opposite of
    // what the controller reports as showing, and the release calls performClick so standard click
    // handling still runs.
    setOnTouchListener((view, motionEvent) -> {
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
        toggleControlsVisibility(!mReutersMediaController.isShowing());
      } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
        view.performClick();
      }
      return true;
    });
  }

  /**
   * Wires the media controller to the bound player's position and chapter subjects. It
   * dereferences mPlayer at once, so it must run after setPlayer has assigned the player.
   */
  protected void configureMediaController(View videoPlayer) {
    mReutersMediaController.init(getMediaControllerLayout(videoPlayer));

    // Maps each position to the chapter it falls in and updates the controller's chapter text.
    // onBackpressureLatest drops positions that arrive faster than the main thread handles them,
    // and positions with no matching chapter are filtered out.
    subscription.add(mPlayer.mPlayerPositionSubject.onBackpressureLatest()
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .map(playerTime -> mVideo != null && mVideo.chapters != null ?
            mVideo.chapters.getCurrentChapter(playerTime) : null)
        .filter(chapter -> chapter != null)
        .subscribe(chapter -> {
          // These chapter types hide the chapter container. They then reach the last branch below,
          // which also hides the next-chapter text.
          if ( chapter.type == com.dortevan.reutersplayer.data.TimelineDescriptorItem.Type.TEASER
              || chapter.type == com.dortevan.reutersplayer.data.TimelineDescriptorItem.Type.MAINTITLE
              || chapter.type == com.dortevan.reutersplayer.data.TimelineDescriptorItem.Type.OPENER
              || chapter.type == com.dortevan.reutersplayer.data.TimelineDescriptorItem.Type.CLOSER) {

            mReutersMediaController.setChapterContainerVisibility(false);

          }

          // During an ad the controller shows the title of the chapter that follows the ad, when
          // one exists. A story chapter with a non-empty title shows the container with its own
          // title, and any other chapter hides the next-chapter text.
          if (chapter.type == com.dortevan.reutersplayer.data.TimelineDescriptorItem.Type.AD) {
            com.dortevan.reutersplayer.data.Chapter nextChapter =
                mVideo == null ? null : mVideo.chapters.getNextChapter(chapter);
            if (nextChapter != null && getContext() != null) {
              mReutersMediaController.setNextChapterTitle(nextChapter.title);
            }
          } else if (!TextUtils.isEmpty(chapter.title)
              && chapter.type == com.dortevan.reutersplayer.data.TimelineDescriptorItem.Type.STORY) {
            mReutersMediaController.setChapterContainerVisibility(true);
            mReutersMediaController.setChapterTitle(chapter.title);
          } else if (chapter.type != com.dortevan.reutersplayer.data.TimelineDescriptorItem.Type.AD) {
            mReutersMediaController.hideNextChapterText();
          }
        }, throwable -> Log.e("ChapterUpdate", "Error")));

    // Chapter progress is the fraction of the current chapter already played. Example: a chapter
    // starting at 60 s that lasts 30 s, at position 75 s, gives 15000 / 30000 = 0.5. No chapter,
    // or one without showChapterProgress, gives 0.0, and the outer distinctUntilChanged skips
    // repeated fractions.
    subscription.add(rx.Observable.combineLatest(mPlayer.mCurrentChapterSubject,
                          mPlayer.mPlayerPositionSubject.distinctUntilChanged(),
                          (chapter, position) -> {
                            if (chapter != null && chapter.showChapterProgress) {

                              Duration durationIntoChapter = position.minus(chapter.getStartTime());
                              return (double) durationIntoChapter.getMillis()/chapter.duration.getMillis();
                            }
                            return 0.0;
                          })
                        .distinctUntilChanged()
    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    .subscribe(progress -> {
                          mReutersMediaController.setChapterProgress(progress);
                        },
                        throwable -> Log.e("ChapterProgress", "Error")));

    setMediaControllerListener();

    // On each chapter change, ads clear any visible subtitles. Chapters with navigation disabled
    // put the controller into advertisement mode, together with whether the ad at the current
    // position has a click URL. The share button follows showShare, and swipe cover panels are
    // refreshed once the helper exists.
    subscription.add(mPlayer.mCurrentChapterSubject
            .filter(chapter -> chapter != null)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                chapter -> {
                  if(chapter.type == com.dortevan.reutersplayer.data.TimelineDescriptorItem.Type.AD && subtitleView != null) {
                    subtitleView.setCues(null);
                  }
                  mReutersMediaController.setAdvertisementMode(!chapter.isNavigationEnabled, mPlayer.getAdTracker().adHasUrl(mPlayer.getCurrentPlayerPosition()));
                  mReutersMediaController.updateShareButton(chapter.showShare);

                  if(mSwipeVideoHelper != null ) {
                    mSwipeVideoHelper.updateCoverPanels();
                  }
                }
                , throwable -> Log.e("ChapterChange", "Error")));

    // Fullscreen updates the controller's button, and entering fullscreen also creates the swipe
    // helper on first use.
    if(mPlayer != null) {
      subscription.add(mPlayer.mPlayerIsFullScreenBehaviourSubject
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(
              isFullscreen -> {
                mReutersMediaController.setFullScreenOn(isFullscreen);
                if (isFullscreen) {
                  handleFullScreenVideo();
                }
              }
          ));
    }
    setMediaControllerChapterListener();

  }

  private View getMediaControllerLayout(View videoPlayer) {
    return videoPlayer.findViewById(R.id.mediaPlayerControls);
  }

  private void toggleControlsVisibility(boolean isVisible) {
    mReutersMediaController.setVisibility(isVisible, true);
    setBackGroundColorAlpha();
  }

  /**
   * Routes scrubber drags, chapter buttons, caption toggles and ad clicks from the controller back
   * into this view. Chapter buttons go through the swipe helper, so they do nothing until
   * fullscreen has created it.
   */
  private void setMediaControllerChapterListener() {
    mReutersMediaController.setChapterListener(new ReutersMediaController.ChapterListener() {
      @Override public void scrubberUpdate(long time) {
        handleScrubberUpdate(time);
      }

      @Override public void navigateForScrubber(long time) {
        handleNavigateFromScrubber(time);
      }

      @Override public void navigateToNextChapterFromButton() {
        if (mSwipeVideoHelper == null) return;
        mSwipeVideoHelper.navigateToNextChapter();
      }
      @Override public void navigateToPreviousChapterFromButton() {
        if (mSwipeVideoHelper == null) return;
        mSwipeVideoHelper.navigateToPreviousChapter();
      }

      @Override public void switchCaptionState(boolean isEnabled) {
        VideoPlayerView.this.mCaptionsControlSubject.onNext(isEnabled);
      }

      @Override
      public void clickThroughAdvertisement() {
        // Only an ad click that yields a URL does anything: playback is toggled, navigation
        // locked, and the URL passed to the host listener.
        String clickThroughUrl = mPlayer.getAdTracker()
            .click();
        if (clickThroughUrl == null) return;
        if (mPlayer != null) {
          mReutersMediaController.togglePlay();
          mReutersMediaController.lockNavigation(true);
        }

        if (mediaControlsListener != null) {
          mediaControlsListener.onMoreInfoClicked(clickThroughUrl);
        }
      }
    });
  }

  /**
   * Called when the scrubber is released at an absolute time in milliseconds. The seek is first
   * tracked against the current chapter. A target in the current chapter then becomes a plain
   * seek, and a target in another chapter becomes chapter navigation.
   */
  private void handleNavigateFromScrubber(long time) {
    com.dortevan.reutersplayer.data.Chapter chapter = mVideo.chapters.getChapterByPosition(time);

    if (chapter == null) return;
    if (mPlayer == null) return;
    com.dortevan.reutersplayer.data.Chapter currentChapter = mPlayer.getCurrentChapter();
    if (currentChapter != null){
      // Direction is judged by chapter boundaries, not by the scrubber time. The seek counts as
      // forward only when the target chapter starts at or after the current chapter's end. A target
      // inside or before the current chapter counts as backward. Nothing is tracked when there is
      // no current chapter.
      if(!chapter
          .startTime
          .isShorterThan(currentChapter.startTime
                            .plus(currentChapter.duration))) {
        mUsageTracker.trackVideoPlayerStorySeeked(
            getVideoTrackerPropertiesForScrubber(currentChapter.info, time, "forward"));
      } else {
        mUsageTracker.trackVideoPlayerStorySeeked(
            getVideoTrackerPropertiesForScrubber(currentChapter.info, time, "backward"));
      }
    }

    // Same chapter id: seek in place, and if playback was paused, resume it and start the
    // controls' fade-out. A different chapter is handed to the player's chapter navigation.
    if (mPlayer.getCurrentChapter() != null &&
        mPlayer.getCurrentChapter().getId().equals(chapter.getId())) {
      mPlayer.setPlayerPosition(time);
      if(mPlayer.getPlayerControl() != null && !mPlayer.getPlayerControl().isPlaying() &&
          mReutersMediaController != null) {
        mReutersMediaController.play(true);
        mReutersMediaController.startFadeOutTimer();
      }
    } else {
      mPlayer.navigateToChapter(chapter);
    }
  }

  /**
   * Live preview while dragging: the controller shows how far time is into the current chapter,
   * clamped to 0 and 1. Example: a chapter from 10000 ms to 40000 ms with time 25000 gives 15000 /
   * 30000 = 0.5; time 5000 gives 0 and time 45000 gives 1.
   */
  private void handleScrubberUpdate(long time) {
    if (mReutersMediaController == null || mPlayer == null) return;
    com.dortevan.reutersplayer.data.Chapter currentChapter = mPlayer.getCurrentChapter();

    if (currentChapter == null) return;
    if (time <= currentChapter.getStartTime().getMillis()) {
      mReutersMediaController.setChapterProgress(0);
    } else if (time >= currentChapter.getEndTime().getMillis()) {
      mReutersMediaController.setChapterProgress(1);
    } else {

      // Reached only when start < time < end, so chapterDuration is positive here and the division
      // never uses a zero-length chapter.
      double chapterDuration = currentChapter.getEndTime().getMillis()
          - currentChapter.getStartTime().getMillis();
      double fractionSeen = (time - currentChapter.getStartTime().getMillis()) / chapterDuration;
      mReutersMediaController.setChapterProgress(fractionSeen);
    }
  }

  /**
   * Redraws the overlay texture about 30 times a second (every 33 ms) from the player's position.
   * Each tick draws the timeline overlay active at that time, or clears the canvas to transparent
   * when none is active, then posts the frame. onBackpressureLatest keeps only the newest position
   * if drawing falls behind.
   */
  protected void subscribeToOverLayChanges() {
    subscription.add(
        rx.Observable
            .interval(33, TimeUnit.MILLISECONDS)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .map(time -> mPlayer.getPlayerPosition())
            .subscribeOn(Schedulers.computation())
            .onBackpressureLatest()
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe( time -> {
              Canvas canvas = mOverlaySurfaceView.lockCanvas();
              if(canvas != null && mPlayer.getTimeLine() != null) {
                OverlayTimeline.OverlayEntry overlay = mPlayer.getTimeLine().getOverlay(time);
                if(overlay != null) {
                  overlay.render(canvas, time);
                }else{
                  canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
              }
              mOverlaySurfaceView.unlockCanvasAndPost(canvas);

            }, throwable -> {
              Log.e("Error", "error " + throwable);
            })
    );
  }

  /**
   * Hides the video surface, subtitles and story text and fades out the watermark;
   * showTheSurfaceView reverses each of these steps.
   */
  public void hideTheSurfaceView(){
    if (mSurfaceView != null) {
      mSurfaceView.setVisibility(View.GONE);
    }
    if (subtitleView != null) {
      subtitleView.setVisibility(View.GONE);
    }
    if (mStoryOverLayTextView != null) {
      mStoryOverLayTextView.setVisibility(View.GONE);

    }
    setWatermarkFirstAiredVisibility(false);
  }

  public void showTheSurfaceView() {
    if (mSurfaceView != null) {
      mSurfaceView.setVisibility(View.VISIBLE);
    }
    if (subtitleView != null) {
      subtitleView.setVisibility(View.VISIBLE);
    }
    if (mStoryOverLayTextView != null) {
      mStoryOverLayTextView.setVisibility(View.VISIBLE);
    }
    setWatermarkFirstAiredVisibility(true);
  }

  /**
   * The watermark's visibility changes immediately and its alpha animates to match. The story text
   * keeps its visibility and only has its alpha animated.
   */
  private void setWatermarkFirstAiredVisibility(boolean isVisible) {
    if (mWatermarkImageView != null) {
      mWatermarkImageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
      ObjectAnimator.ofFloat(mWatermarkImageView, "alpha", isVisible ? 1f : 0f).start();
    }
    if (mStoryOverLayTextView != null) {
      ObjectAnimator.ofFloat(mStoryOverLayTextView, "alpha", isVisible ? 1f : 0f).start();
    }
  }

  /**
   * Shows the watermark only while the controls are hidden and the current chapter has
   * showWatermark set. combineLatest waits until both the controller visibility and a non-null
   * chapter have emitted, and distinctUntilChanged avoids restarting the fade for an unchanged
   * result.
   */
  public void setScreenOverlays() {

    if (mPlayer == null) return;

    subscription.add(rx.Observable.combineLatest(
        mReutersMediaController.getVisibility().map(aBoolean -> !aBoolean),
        mPlayer.mCurrentChapterSubject.filter(chapter -> chapter != null)
            .map(chapter -> chapter.showWatermark),
        (visible, watermark) -> visible && watermark)
        .distinctUntilChanged()
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(shouldShowWaterMark -> {
              setWatermarkFirstAiredVisibility(shouldShowWaterMark);
            },
            throwable -> Log.e("WaterMarkVisible", "Error")));
  }

  /**
   * Derives UI from playback state: buffering shows the busy spinner, ready calls
   * updateCoverPanels(false), and ended gives up audio focus. Because mPlayerStateSubject replays
   * its latest value, each of these reacts to the current state as soon as it subscribes.
   */
  void setUpInitialStateSubs(){

    subscription.add(mPlayerStateSubject
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .map(s -> s == Player.STATE_BUFFERING)
        .subscribe(this::setProgressBarVisibility,
            throwable -> Log.e("PlayState", "Error while setting progressbar visible")));

    subscription.add(mPlayerStateSubject
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .map(s -> s == Player.STATE_READY)
        .subscribe(aBoolean -> {
          if (aBoolean && mPlayer != null) {
            updateCoverPanels(false);
          }
        },
            throwable -> Log.e("PlayState", "Error while requesting focus")));

    subscription.add(mPlayerStateSubject
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .map(s -> s == Player.STATE_ENDED)
        .subscribe(aBoolean -> {
          if (aBoolean && mPlayer != null) {
            mPlayer.abandonAudioFocus();
          }
        },
            throwable -> Log.e("PlayState", "Error while abandoning focus")));

    //set the initial state of the play button and add listeners to keep the state updated
    if(mPlayer != null) {
      mReutersMediaController.updatePlayState(mPlayer.isPlaying());
      // Controls are set visible whenever the player is not playing and not buffering, and set not
      // visible otherwise; the play button is refreshed on each change. Example: paused while
      // ready gives true, and buffering after a seek gives false.
      subscription.add(
          rx.Observable.combineLatest(mPlayerStateSubject,
              mPlayer.mPlayerIsPlayingStateSubject,
              (state, isPlaying) -> !isPlaying && state != Player.STATE_BUFFERING)
              .distinctUntilChanged()
              .subscribe(visibility -> {
                mReutersMediaController
                    .setVisibility(
                        visibility,
                        mPlayer.isPlaying());
                mReutersMediaController.updatePlayState(mPlayer.isPlaying());
              })
      );

      // Tracks a story start once per run of chapters sharing a title, because
      // distinctUntilChanged compares titles. Chapters without info are skipped, and ads are
      // marked started but not tracked.
      subscription.add(mPlayer.mCurrentChapterSubject.subscribeOn(Schedulers.io()).observeOn(
            rx.android.schedulers.AndroidSchedulers.mainThread()).filter(chapter -> chapter != null && chapter.info != null)
            .distinctUntilChanged(chapter -> chapter.title).subscribe(chapter -> {
              chapter.hasStarted = true;
              if (chapter.type != com.dortevan.reutersplayer.data.TimelineDescriptorItem.Type.AD) {
                if (mPlayer != null) {
                  mUsageTracker.trackVideoPlayerStoryStarted(
                      mPlayer.getVideoUsageTrackerProperties(chapter.info));
                }
              }
            })
      );
    }
  }

  /**
   * Binds a player to this view; rebinding the same instance does nothing. The previous player's
   * listeners and all subscriptions are removed first. The video is replaced only when none is
   * held yet or when an active view receives a different URI, so an inactive view keeps its
   * current video.
   */
  public void setPlayer(VideoPlayer player, ReutersNowVideo video, boolean playWhenReady, boolean isActive) {
    if (mPlayer == player) return;
    if (mPlayer != null) {
      mPlayer.setTextOutput(null);
      mPlayer.setVideoListener(null);
      if(mComponentListener != null) {
        mPlayer.removeListener(mComponentListener);
      }
      subscription.clear();
    }
    if(mVideo == null || (!mVideo.videoUri.equals(video.videoUri) && isActive)){
      mVideo = video;
    }
    mPlayer = player;
    // Preparation uses mVideo, which may still be the earlier video under the rule above.
    mPlayer.preparePlayer(mVideo, playWhenReady, isActive);
    chapterUpdateListener = new ChapterUpdateForwarder();
    mPlayer.setChapterUpdateListener(chapterUpdateListener);
    // The old SurfaceManager is detached from the holder before a new one is built for this
    // player, so surface callbacks reach only the current player.
    if (surfaceManager != null) {
      mSurfaceView.getHolder().removeCallback(surfaceManager);
    }
    surfaceManager = new SurfaceManager(mPlayer, mPlayer.getDefaultTrackSelector());

    // Instantiate the internal listener and the renderers
    mComponentListener = new ComponentListener();
    // Renderer events are delivered on the calling thread's looper, or on the main looper when the
    // caller has none.
    Looper loop = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    Handler mainHandler = new Handler(loop);
    RenderersFactory renderersFactory = mPlayer.getRenderFactory();
    // SurfaceManager serves as the video, audio and metadata listener and ComponentListener as the
    // text output; no DRM session manager is given.
    renderers = renderersFactory.createRenderers(
        mainHandler, surfaceManager, surfaceManager, mComponentListener,
        surfaceManager, null);
    // Only an active view starts position observation and gets the surface here; otherwise the
    // surface is set only by SurfaceManager.surfaceCreated.
    if(isActive){
      mPlayer.observePlayerPosition();
    }
    mReutersMediaController.setPlayerControl(mPlayer.getPlayerControl());
    mSurfaceView.getHolder().addCallback(surfaceManager);
    if (isActive){
      mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
    }
    mSurfaceView.setVisibility(VISIBLE);
    // These setup methods run after mPlayer and the controller's player control are set, because
    // each one reads mPlayer or its subjects.
    subscribeToOverLayChanges();
    setScreenOverlays();
    configureMediaController(this);
    setUpInitialStateSubs();
    initSubTitleView();
    // Listeners are attached after the subscriptions exist, so the first state callbacks already
    // reach them. Navigation then starts locked.
    mPlayer.addVideoListener(mComponentListener);
    mPlayer.addListener(mComponentListener);
    mPlayer.addTextOutput(mComponentListener);
    mPlayer.setOnChapterPlayStateChanged(mComponentListener);
    mReutersMediaController.lockNavigation(true);

  }

  /**
   * Clears subscriptions first so none fire during teardown, then hides the views, releases the
   * player and frees any dummy surface. mPlayer stays assigned, so a later setPlayer with the same
   * instance returns early.
   */
  public void releasePlayer(){
    if (subscription != null){
      subscription.clear();
    }
    hideTheSurfaceView();
    if (mPlayer != null){
      mPlayer.releasePlayer();
    }
    if (surfaceManager != null){
      surfaceManager.releaseDummySurface();
    }
  }

  /**
   * Bridges the SurfaceView's lifecycle to the player and receives renderer events, most of which
   * it ignores. On API 23 and later it keeps a lazily made DummySurface for when the on-screen
   * surface goes away.
   */
  private final class SurfaceManager
      implements VideoRendererEventListener,
      AudioRendererEventListener,
      MetadataRenderer.Output,
      SurfaceHolder.Callback,
      TextureView.SurfaceTextureListener {

    /**
     * Created on the first surface loss on API 23 and later, reused afterwards, and freed only by
     * releaseDummySurface.
     */
    private DummySurface dummySurface;
    private final VideoPlayer player;
    private final DefaultTrackSelector trackSelector;

    SurfaceManager(VideoPlayer player, DefaultTrackSelector trackSelector) {
      this.player = player;
      this.trackSelector = trackSelector;
    }

    void releaseDummySurface() {
      if (dummySurface != null) {
        dummySurface.release();
        dummySurface = null;
      }
    }

    // SurfaceHolder.Callback
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
      // A new surface is attached to the captured player. Below API 23 the first renderer whose
      // type is video is re-enabled, undoing the disabling done in surfaceDestroyed; a search that
      // finds none leaves the selector alone.
      if (player != null) {
        player.setVideoSurface(holder.getSurface());
        if (Build.VERSION.SDK_INT < 23) {
          int rendererIndex = -1;
          for (int x=0; x<renderers.length; x++) {
            if (mPlayer.getRendererType(x) == C.TRACK_TYPE_VIDEO) {
              rendererIndex = x;
              break;
            }
          }
          if (rendererIndex != -1) {
            trackSelector.setRendererDisabled(rendererIndex, false);
          }
        }
      }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

      // Below API 23 the surface is detached and the video renderer disabled while no surface
      // exists. From API 23 on, the player is pointed at a DummySurface instead, which keeps the
      // video renderer enabled without an on-screen surface; MediaCodec can switch output surfaces
      // from that API level.
      if (Build.VERSION.SDK_INT < 23) {

        player.setVideoSurface(null);
        int rendererIndex = -1;
        for (int x=0; x<renderers.length; x++) {
          if (mPlayer.getRendererType(x) == C.TRACK_TYPE_VIDEO) {
            rendererIndex = x;
            break;
          }
        }
        if (rendererIndex != -1) {
          trackSelector.setRendererDisabled(rendererIndex, true);
        }
      } else {
        if (dummySurface == null) {
          // false requests a non-secure dummy surface.
          dummySurface = DummySurface.newInstanceV17(getContext(), false);
        }
        player.setVideoSurface(dummySurface);
      }
    }

    // VideoRendererEventListener

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
      // Do nothing.
    }

    @Override
    public void onVideoDecoderInitialized(
        String decoderName, long initializedTimestampMs, long initializationDurationMs) {
      // Do nothing.
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
      // Do nothing.
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
      // Do nothing.
    }

    @Override
    public void onVideoSizeChanged(
        int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
      // Do nothing.
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {
      // Do nothing.
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
      // Do nothing.
    }

    // AudioRendererEventListener

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
      // Do nothing.
    }

    @Override
    public void onAudioSessionId(int sessionId) {
      // Do nothing.
    }

    @Override
    public void onAudioDecoderInitialized(
        String decoderName, long initializedTimestampMs, long initializationDurationMs) {
      // Do nothing.
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
      // Do nothing.
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
      // Do nothing.
    }

    // MetadataRenderer.Output
    @Override
    public void onMetadata(Metadata metadata) {
      // Do nothing.
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      // Returning false leaves the SurfaceTexture for the caller to release instead of the
      // TextureView.
      return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
  }

  /**
   * Receives player, text, video-size, audio-capability and chapter play-state callbacks and turns
   * them into view updates or subject emissions.
   */
  private final class ComponentListener
      implements Player.EventListener,
      AudioCapabilitiesReceiver.Listener,
      TextOutput,
      VideoListener,
      VideoPlayer.OnChapterPlayStateChanged {

    // AudioCapabilitiesReceiver.Listener implementation

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
      if (mPlayer == null) {
        return;
      }

      // On an audio capability change the view hides video, subtitles and watermark, then releases
      // and re-prepares the current video to play at once as active.
      if (mSurfaceView != null) {
        mSurfaceView.setVisibility(View.GONE);
      }

      if (subtitleView != null) {
        subtitleView.setVisibility(View.GONE);
      }

      setWatermarkFirstAiredVisibility(false);
      mPlayer.releasePlayer();
      mPlayer.preparePlayer(mVideo, true, true);
    }

    // Player.EventListener implementation

    @Override
    public void onLoadingChanged(boolean isLoading) {
      // Do nothing.
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      // Each playback state goes into mPlayerStateSubject, which drives the spinner, cover panels,
      // audio focus and controls visibility set up in setUpInitialStateSubs.
      mPlayerStateSubject.onNext(playbackState);
      String text = "playWhenReady=" + playWhenReady + ", playbackState=";
      switch (playbackState) {
        case Player.STATE_BUFFERING:
          text += "buffering";
          break;
        case Player.STATE_ENDED:
          text += "ended";
          break;
        case Player.STATE_IDLE:
          text += "idle";
          break;
        case Player.STATE_READY:
          text += "ready";
          break;
        default:
          text += "unknown";
          break;
      }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
      // Do nothing.
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
      // Do nothing.
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
      // Do nothing.
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
      // Do nothing.
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
      // Do nothing.
    }

    @Override
    public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray selections) {
      // Do nothing.
    }

    @Override
    public void onCues(List<Cue> cues) {
      if (subtitleView == null){
        return;
      }
      // A stored caption preference makes the subtitle view visible on every cue update. Non-empty
      // cues are drawn only while the view is not GONE; empty cues, or a hidden view, clear
      // whatever is shown.
      if (mSharePreferences != null && mSharePreferences
            .getBoolean(mContext.getString(R.string.key_caption_setting), false)) {
        subtitleView.setVisibility(VISIBLE);
      }
      if (cues.size() != 0 && subtitleView.getVisibility() != GONE) {
        subtitleView.setCues(cues);
        return;
      }

      subtitleView.setCues(null);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
      // Do nothing.
    }

    @Override
    public void onRenderedFirstFrame() {
      // Do nothing
    }

    @Override
    public void onSeekProcessed() {
      // Do nothing
    }

    // VideoListener implementation
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
        float pixelWidthHeightRatio) {
      if (mVideoFrame == null) {
        return;
      }
      // Display ratio is width times pixel aspect over height, falling back to 1 when height is 0.
      // Example: 1280 x 720 with square pixels gives 1280 / 720 = 1.78.
      float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
      mVideoFrame.setAspectRatio(aspectRatio);
    }

    /**
     * A chapter play-state change resumes playback through the controller and starts the controls'
     * fade-out.
     */
    @Override public void onChapterStateChanged() {
      mReutersMediaController.play(true);
      mReutersMediaController.startFadeOutTimer();
    }
  }

  /**
   * Keeps the screen awake only while playback is running: play turns keep-screen-on on, and
   * pause, finish or error turn it off. Chapter updates are ignored here.
   */
  private final class ChapterUpdateForwarder
      implements ChapterUpdateListener
  {

    @Override
    public void updateCurrentChapter(com.dortevan.reutersplayer.data.Chapter data) {

    }

    @Override
    public void playBackFinished() {
      if (mVideoFrame != null) {
        mVideoFrame.setKeepScreenOn(false);
      }
    }

    @Override
    public void onError(String message, Exception e) {
      if (mVideoFrame != null) {
        mVideoFrame.setKeepScreenOn(false);
      }
    }

    @Override
    public void togglePlay(boolean play) {
      if (mVideoFrame != null) {
        mVideoFrame.setKeepScreenOn(play);
      }
    }
  }
  public void setMediaControlsListener(
      MediaControlsListener listener) {
    // Setting the same listener again does nothing; passing null clears it.
    if (this.mediaControlsListener == listener) return;
    this.mediaControlsListener = listener;
  }
  /**
   * Builds the swipe helper once, the first time fullscreen is entered or the fullscreen button is
   * pressed, and only when both story previews and the frame container were found in the layout.
   */
  private void handleFullScreenVideo() {
    if (mPreviousStoryView == null || mNextStoryView == null || mVideoFrameContainer == null) {
      return;
    }
    if (mSwipeVideoHelper == null) {
      mSwipeVideoHelper = new SwipeVideoHelper();
      mSwipeVideoHelper
          .onCreateView(findViewById(R.id.video_main_container),mPreviousStoryView,
              mNextStoryView, mVideoFrameContainer, mReutersMediaController, mHelper);
      mSwipeVideoHelper.updateConfigurationFromLayout();
    }
  }

  /**
   * Fullscreen button presses create the swipe helper before notifying the host. Share forwards
   * the current chapter's story URL and title to the host listener and tracks the share.
   */
  private void setMediaControllerListener() {
    mReutersMediaController.setListener(new ReutersMediaController.Listener() {
      @Override public void forceOrientationChange(View v) {
        handleFullScreenVideo();
        if (mediaControlsListener == null) return;
        mediaControlsListener.onClickFullScreenButton();
      }

      @Override public void shareVideo() {
        if(mPlayer != null && mPlayer.mCurrentChapterSubject.getValue() != null){
          mediaControlsListener.shareStory(mPlayer.mCurrentChapterSubject.getValue().seoStoryUrl, mPlayer.mCurrentChapterSubject.getValue().title);
          mUsageTracker.trackVideoPlayerStoryShared(mPlayer.getVideoUsageTrackerProperties(mPlayer.mCurrentChapterSubject.getValue().info));
        }
      }
    });
  }
  private void initSubTitleView(){
    // Seeds the caption switch from the stored preference. Subtitles are styled as white text on
    // the translucent background color, with a transparent window and no edge.
    mCaptionsControlSubject = BehaviorSubject.create(mSharePreferences
                                       .getBoolean(mContext.getString(R.string.key_caption_setting), false));
    Typeface typeface = typefaces.get("Knowledge-Regular");
    CaptionStyleCompat captionStyle = new CaptionStyleCompat(Color.WHITE,
                                                                          ContextCompat.getColor(
                                                                              mContext, R.color.rtv__black_transparent_10 ), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, typeface);
    if (subtitleView != null){
      subtitleView.setStyle(captionStyle);
    }
    // distinctUntilChanged on the replaying subject applies the seeded value immediately, then
    // each later toggle from the controller.
    subscription.add(mCaptionsControlSubject.distinctUntilChanged()
                           .subscribe(isOn -> {
                             subtitleView.setVisibility(isOn ? VISIBLE:GONE);
                           }));
  }

  /**
   * Writes ui_element and its state into the player's default tracker properties and returns that
   * same object; null when no player is bound.
   */
  private VideoUsageTrackerProperties getUiPropertiesFor(String uiElement, String eventName) {
    if(mPlayer == null) return null;
    VideoUsageTrackerProperties videoUsageTrackerProperties = mPlayer.getDefaultTrackerProperties();
    videoUsageTrackerProperties.ui_element  = uiElement;
    videoUsageTrackerProperties.ui_element_state =eventName;
    return  videoUsageTrackerProperties;
  }

  private VideoUsageTrackerProperties getVideoTrackerPropertiesForScrubber(
      com.dortevan.reutersplayer.data.StoryInfo currentChapterInfo, long seekAbsoluteTime,String forwardOrBackwards) {
    if(mPlayer == null || currentChapterInfo == null) return null;
    VideoUsageTrackerProperties videoUsageTrackerProperties =
        mPlayer.getVideoUsageTrackerProperties(currentChapterInfo);
    // Milliseconds become whole seconds by integer division, so 75500 ms gives 75.
    videoUsageTrackerProperties.video_player_seek_secs = seekAbsoluteTime / 1000;
    videoUsageTrackerProperties.video_player_seek_type  =forwardOrBackwards;

    return videoUsageTrackerProperties;
  }

  /**
   * Uses the darker translucent color resource while controls are showing and transparent
   * otherwise; toggleControlsVisibility calls it after each change.
   */
  public void setBackGroundColorAlpha() {
    mReutersMediaController.setBackGroundColor(mReutersMediaController.isShowing() ? R.color.rtv__black_transparent_50 : android.R.color.transparent);
  }

  public UsageTracker getUsageTracker() {
    return mUsageTracker;
  }

  public void setProgressBarVisibility(boolean isVisible) {
    if (mPlayerBusyProgressBar != null) {
      mPlayerBusyProgressBar.setVisibility(isVisible ? VISIBLE : GONE);
    }
  }

  /**
   * Passes the negated flag to hideCoverPanels, so false here, as sent on STATE_READY, becomes
   * true. Does nothing before the swipe helper exists.
   */
  public void updateCoverPanels(boolean isPlayerBusy) {
    if (mSwipeVideoHelper != null) {
      mSwipeVideoHelper.hideCoverPanels(!isPlayerBusy);
    }
  }
}

/*
 * Drives an on-screen playback control overlay. After init binds the views and wires the click,
 * seek-bar and handler callbacks, user actions go to a PlayerControl for play, pause and seeks,
 * and to Listener and ChapterListener callbacks for chapter navigation, ad click-through, sharing,
 * captions and orientation. A one-second Rx interval refreshes the time labels and scrubber from
 * the player, and a Handler message fades the overlay out after a timeout while playback runs.
 * Non-forced play and pause are gated by a remembered intended state, so scrubbing can pause and
 * later resume only what was playing. init must run before most other methods, since it creates
 * the handler and looks up the views.
 */
package com.dortevan.reutersplayer.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.dortevan.reutersplayer.R;
import com.dortevan.reutersplayer.framework.Constants;
import com.dortevan.reutersplayer.framework.RtvAnimationListener;
import com.dortevan.reutersplayer.framework.UsageTracker;
import com.dortevan.reutersplayer.model.VideoUsageTrackerProperties;
import com.dortevan.reutersplayer.views.FadingEdgeTextView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.Duration;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class ReutersMediaController {
	private static final String PLAYER_STATE_PAUSE = "pause";
	private static final String PLAYER_STATE_PLAY = "play";

	/**
	 * Message code posted to mHandler by startFadeOutTimer; the handler created in init reacts to
	 * it by fading the controls, and removing it cancels a pending auto-hide.
	 */
	private static final int HIDE_CONTROLS_MESSAGE = 0x03E9;
	/**
	 * Holds the caption on/off setting under the key_caption_setting string; it must be injected
	 * before init, which reads it.
	 */
	@Inject
	SharedPreferences mPreference;
	private Handler mHandler;
	private CompositeSubscription mSubscription = new CompositeSubscription();
	private boolean mShowing = false;
	private boolean mIsFullScreen;
	private boolean mIsNavigationLocked;
	private boolean mShowShareButton;
	private View mMediaPlayerControlsContainer;
	private PlayerControl mPlayerControl;
	private SeekBar mSeekBar;
	// story title and the view container
	private FadingEdgeTextView mStoryTitleTextView;
	private ViewGroup mChapterTitleContainer;
	// next story title and the view container
	private FadingEdgeTextView mNextStoryTitleTextView;
	private ViewGroup mNextChapterTitleContainer;
	private ProgressBar mStoryProgressBar;
	private ProgressBar mStoryProgressBarAd;
	private boolean mShowChapterAssetTitle;

	private ImageButton mPlayButton;
	private TextView mDurationTextView;
	private TextView mPositionTextView;
	private ImageButton mNavigateToNextChapterButton;
	private ImageButton mNavigateToPreviousChapterButton;
	private FrameLayout mOrientationSwitchContainer;
	private ImageView mOrieantionSwitchView;
	private View mScrubberContainer;
	private TextView mMoreInfoButton;
	private TextView mShareButton;
	private FrameLayout mCaptionSwitchContainer;
	private ImageView mCaptionSwitchView;
	private Listener mListener;
	private ChapterListener mChapterListener;
	private boolean isSubTitlesOn;

	/**
	 * Intended play state tested by play(false) and pause(false): each acts only when this record
	 * matches it, so a non-forced call is a no-op otherwise.
	 */
	private String mHistoryPlayState = PLAYER_STATE_PLAY;
	/**
	 * True while the user holds the scrubber thumb; the periodic refresh skips updates so the
	 * thumb is not pulled back to the player position, and setAdvertisementMode and
	 * updateShareButton hold back some changes.
	 */
	private boolean mIsScrubbing;
	/**
	 * The running fade, kept so the next setVisibility can cancel it before starting its own.
	 */
	private ObjectAnimator mFadeAnimator;

	/**
	 * Emits false on each effective pause and true on each effective play; it starts at true, so a
	 * new subscriber gets a value at once.
	 */
	public BehaviorSubject<Boolean> mPlayerIsPlayingStateSubject = BehaviorSubject.create(true);

	private UsageTracker mUsageTracker;

	@Inject
	public ReutersMediaController() {
		mUsageTracker = UsageTracker.initialize();
	}

	/**
	 * Each call builds a fresh properties object carrying the schema and context fields shared by
	 * every UI-interaction event here; callers then fill in ui_element and ui_element_state.
	 */
	private VideoUsageTrackerProperties getDefaultTrackerProperties() {
		VideoUsageTrackerProperties videoUsageTrackerProperties = new VideoUsageTrackerProperties();
		videoUsageTrackerProperties.analytics_schema = 2;
		videoUsageTrackerProperties.video_player_context = "reuters now";
		return videoUsageTrackerProperties;
	}

	private String getHistoryPlayState() {
		return mHistoryPlayState;
	}

	/**
	 * Play and pause listener
	 */
	private View.OnClickListener onPlayAndPause = v -> {
		// togglePlay flips the record and then plays or pauses, so the tracked state is read after
		// the toggle and reflects the player as it stands once togglePlay returns.
		if (mPlayerControl != null) {
			togglePlay();
			VideoUsageTrackerProperties props = getDefaultTrackerProperties();
			props.ui_element = "play";
			props.ui_element_state = mPlayerControl.isPlaying() ? "enabled" : "disabled";
			mUsageTracker.trackUiInteraction(props);
		}
		// Restarts the auto-hide countdown; startFadeOutTimer schedules the hide only while
		// playing, so a tap that pauses leaves the controls on screen.
		startFadeOutTimer();
	};
	/**
	 * Caption Toggle listener
	 */
	private View.OnClickListener onCaptionToggled = v -> {
		// Flips, persists with apply, updates the icon, logs the event, then tells the chapter
		// listener; the preference key comes from the root view's context, so init must have run.
		isSubTitlesOn = !isSubTitlesOn;
		mPreference.edit()
				.putBoolean(mMediaPlayerControlsContainer.getContext()
						.getString(R.string.key_caption_setting), isSubTitlesOn)
				.apply();
		updateSpeechBubbleState(isSubTitlesOn);

		VideoUsageTrackerProperties props = getDefaultTrackerProperties();
		props.ui_element = "captions_toggle";
		props.ui_element_state = isSubTitlesOn ? "enabled" : "disabled";
		mUsageTracker.trackUiInteraction(props);
		if (mChapterListener != null) {
			mChapterListener.switchCaptionState(isSubTitlesOn);
		}
	};

	/**
	 * During a drag only the position label moves and the chapter listener is told of each
	 * position; the real seek waits until the thumb is released.
	 */
	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
			// fromuser filters out the setProgress calls made by updatePlayerPosition, so only
			// user drags reach the listener.
			if (fromuser && mPlayerControl != null) {
				updatePlayerPositionTimestampOnly();
				if (mChapterListener != null) {
					// Scrubber progress is in milliseconds, since updatePlayerPosition sets its
					// max to the duration in milliseconds, so this passes the same number through.
					Duration tempPosition = Duration.millis(mSeekBar.getProgress());
					mChapterListener.scrubberUpdate(tempPosition.getMillis());
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			// Cancels any pending auto-hide so the controls stay up while dragging.
			mHandler.removeMessages(HIDE_CONTROLS_MESSAGE);
			mIsScrubbing = true;
			// Records whether the player was playing and pauses it if it was.
			togglePlayForScrubbing(false);
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			mHandler.removeMessages(HIDE_CONTROLS_MESSAGE);
			mIsScrubbing = false;
			// With a chapter listener, the target goes to it and resuming and the hide timer are
			// left to that code; without one, this controller seeks, resumes only if it was
			// playing at drag start, and restarts the timer.
			if (mChapterListener != null) {
				mChapterListener.navigateForScrubber(mSeekBar.getProgress());
			} else {
				if (mPlayerControl != null) {
					mPlayerControl.seekTo(mSeekBar.getProgress());
				}
				togglePlayForScrubbing(true);
				startFadeOutTimer();
			}
		}
	};

	private BehaviorSubject<Boolean> mVisibility = BehaviorSubject.create(false);

	/**
	 * Prints minutes and seconds with at least two digits each and zeros kept, e.g. 65,000 ms
	 * becomes a period of 1 minute 5 seconds and prints as "01:05".
	 */
	private PeriodFormatter mPeriodFormatter = new PeriodFormatterBuilder()
				.printZeroAlways()
				.minimumPrintedDigits(2)
				.appendMinutes()
			.appendLiteral(":")
				.appendSeconds()
				.toFormatter();

	/**
	 * Looks up each widget under root; a null root leaves every view field unset, and a view
	 * absent from the layout leaves its field null.
	 */
	private void initAllViews(View root) {
		if (root == null) {
			return;
		}

		mStoryTitleTextView = (FadingEdgeTextView) root.findViewById(R.id.story_title_media_controller);

		mChapterTitleContainer = (ViewGroup) root.findViewById(R.id.title_container);

		mNextChapterTitleContainer = (ViewGroup) root.findViewById(R.id.next_title_container);
		mNextStoryTitleTextView = (FadingEdgeTextView) root.findViewById(R.id.next_story_title_media_controller);

		mSeekBar = (SeekBar) root.findViewById(R.id.media_player_controls_scrubber);
		mScrubberContainer = root.findViewById(R.id.scrubber_container);
		mStoryProgressBar = (ProgressBar) root.findViewById(R.id.story_progress_bar);
		mStoryProgressBarAd = (ProgressBar) root.findViewById(R.id.story_progress_bar_ad);
		mPlayButton = (ImageButton) root.findViewById(R.id.play_button);
		mPositionTextView = (TextView) root.findViewById(R.id.video_duration_played);
		mDurationTextView = (TextView) root.findViewById(R.id.video_duration);
		mNavigateToNextChapterButton = (ImageButton) root.findViewById(R.id.next_button);
		mNavigateToPreviousChapterButton = (ImageButton) root.findViewById(R.id.prev_button);
		mMoreInfoButton = (TextView) root.findViewById(R.id.more_info_button);
		mShareButton = (TextView) root.findViewById(R.id.share_button);
		mCaptionSwitchView = (ImageView) root.findViewById(R.id.cc_btn);
		mCaptionSwitchContainer = (FrameLayout) root.findViewById(R.id.cc_btn_container);
		mOrieantionSwitchView = (ImageView) root.findViewById(R.id.switch_orientation_btn);
		mOrientationSwitchContainer = (FrameLayout) root.findViewById(R.id.switch_orientation_container);
	}

	/**
	 * At scrub start (false), records the opposite of the current state, as togglePlay does, and
	 * the player is paused only if it was playing. At scrub end (true), that record is flipped
	 * back, so play(false) resumes only if the player was playing at scrub start.
	 */
	private void togglePlayForScrubbing(boolean willPlayOnScrubEnd) {
		if (mPlayerControl != null) {
			// Example: playing at drag start sets the record to pause and pause(false) pauses; at
			// release it flips to play and play(false) starts. Paused at start sets play, so
			// pause(false) does nothing; release flips it to pause and play(false) does nothing.
			if (willPlayOnScrubEnd) {
				changeHistoryPlayerState(PLAYER_STATE_PAUSE.equals(getHistoryPlayState()) ? PLAYER_STATE_PLAY : PLAYER_STATE_PAUSE);
			} else if (mPlayerControl.isPlaying() ) {
				changeHistoryPlayerState(PLAYER_STATE_PAUSE);
			} else {
				changeHistoryPlayerState(PLAYER_STATE_PLAY);
			}
			if (willPlayOnScrubEnd) {
				play(false);
			} else  {
				pause(false);
			}

		}
	}

	/**
	 * Records full-screen state and shows the navigation buttons, chapter title, share button and
	 * scrubber only in landscape, each also subject to the lock, title and share flags; the
	 * next-chapter title and ad progress bar are hidden here in either orientation.
	 */
	private void updateNavigationButtons(boolean orientationIsLandscape) {

		mIsFullScreen = orientationIsLandscape;

		if ((mNavigateToNextChapterButton != null) && (mNavigateToPreviousChapterButton != null)) {
			mNavigateToNextChapterButton.setVisibility(((!mIsNavigationLocked && orientationIsLandscape))  ? View.VISIBLE : View.GONE);
			mNavigateToPreviousChapterButton.setVisibility(((!mIsNavigationLocked && orientationIsLandscape)) ? View.VISIBLE : View.GONE);
		}

		if (mChapterTitleContainer != null) {
			mChapterTitleContainer.setVisibility((mShowChapterAssetTitle && mIsFullScreen) ? View.VISIBLE : View.GONE);
		}

		if (mNextChapterTitleContainer != null) {
			mNextChapterTitleContainer.setVisibility(View.GONE);
		}

		if (mStoryProgressBarAd != null) {
			mStoryProgressBarAd.setVisibility(View.GONE);
		}

		if (mShareButton != null) {
			mShareButton.setVisibility((orientationIsLandscape && mShowShareButton) ? View.VISIBLE : View.GONE);
		}

		if (mScrubberContainer != null) {
			mScrubberContainer.setVisibility(mIsFullScreen ? View.VISIBLE : View.GONE);
		}

		if (mIsFullScreen) {
			mOrieantionSwitchView.setBackgroundResource(R.drawable.btn__fullscreen_exit);
		} else {
			mOrieantionSwitchView.setBackgroundResource(R.drawable.btn__fullscreen_enter);
		}
	}

	/**
	 * Reads duration, position and buffer percentage from the player and sets the labels and
	 * scrubber in milliseconds; e.g. a max of 200,000 with 40 percent buffered gives a secondary
	 * progress of 200,000 * 40 / 100 = 80,000.
	 */
	private void updatePlayerPosition() {
		Duration d = Duration.millis(mPlayerControl.getDuration());
		Duration position = Duration.millis(mPlayerControl.getCurrentPosition());
		mDurationTextView.setText(mPeriodFormatter.print(d.toPeriod()));
		mPositionTextView.setText(mPeriodFormatter.print(position.toPeriod()));

		mSeekBar.setProgress((int)position.getMillis());
		mSeekBar.setMax((int) d.getMillis());
		mSeekBar.setSecondaryProgress(mSeekBar.getMax() * mPlayerControl.getBufferPercentage() / 100);
	}

	/**
	 * Used while dragging: shows the thumb's position rather than the player's, which has not
	 * moved yet.
	 */
	private void updatePlayerPositionTimestampOnly() {
		Duration position = Duration.millis(mSeekBar.getProgress());
		mPositionTextView.setText(mPeriodFormatter.print(position.toPeriod()));
	}

	private void updateSpeechBubbleState(boolean isSubTitlesOn) {
		if (isSubTitlesOn) {
			if (mCaptionSwitchView != null) {
				mCaptionSwitchView.setBackgroundResource(R.drawable.btn_cc_on);
			}
		} else {
			if (mCaptionSwitchView != null) {
				mCaptionSwitchView.setBackgroundResource(R.drawable.btn_cc_off);
			}
		}
	}

	/**
	 * Sets the record that play(false) and pause(false) test, letting callers arm or disarm a
	 * later non-forced call.
	 */
	public void changeHistoryPlayerState(String state) {
		mHistoryPlayState = state;
	}

	/**
	 * Backed by a BehaviorSubject starting at false, so each new subscriber gets the latest
	 * visibility immediately.
	 */
	public Observable<Boolean> getVisibility() {
		return mVisibility;
	}

	public void hideNextChapterText() {
		if (mNextChapterTitleContainer != null) {
			mNextChapterTitleContainer.setVisibility(View.GONE);
		}

		if (mStoryProgressBarAd != null) {
			mStoryProgressBarAd.setVisibility(View.GONE);
		}
	}

	/**
	 * The root is stored first because the preference key and colors come from its context, and
	 * the views are looked up before any listener is attached; the caption state is restored from
	 * preferences, defaulting to off.
	 */
	public void init(View root) {
		mMediaPlayerControlsContainer = root;
		initAllViews(root);
		final Context context = mMediaPlayerControlsContainer.getContext();
		isSubTitlesOn = mPreference.getBoolean(context.getString(R.string.key_caption_setting), false);
		mSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
		// Below Lollipop the scrubber's progress drawable is tinted with the orange color resource
		// through a color filter.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			mSeekBar.getProgressDrawable()
					.setColorFilter(androidx.core.content.ContextCompat.getColor(mMediaPlayerControlsContainer.getContext(), R.color.rtv__orange), PorterDuff.Mode.SRC_IN);
		}

		updateSpeechBubbleState(isSubTitlesOn);

		if (mCaptionSwitchContainer != null) {
			mCaptionSwitchContainer.setOnClickListener(onCaptionToggled);
		}

		mPlayButton.setOnClickListener(onPlayAndPause);

		// refresh the position and duration once a second
		mSubscription.add(
				Observable.interval(1L, TimeUnit.SECONDS)
						.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(tick -> {
							// Ticks arrive on the main thread because updatePlayerPosition touches
							// views; they are skipped with no player or during a drag so the thumb
							// follows the finger.
							if (mPlayerControl != null && !mIsScrubbing) {
								updatePlayerPosition();
							}
						}, throwable -> Log.e("Error", "error " + throwable))
		);

		if (mNavigateToNextChapterButton != null) {
			mNavigateToNextChapterButton.setOnClickListener(v -> {
				if (mChapterListener != null) {
					mChapterListener.navigateToNextChapterFromButton();
				}
			});
		}
		if (mNavigateToPreviousChapterButton != null) {
			mNavigateToPreviousChapterButton.setOnClickListener(v -> {
				if (mChapterListener != null) {
					mChapterListener.navigateToPreviousChapterFromButton();
				}
			});
		}

		if (mMoreInfoButton != null) {
			mMoreInfoButton.setOnClickListener(v -> {
				if (mChapterListener != null) {
					mChapterListener.clickThroughAdvertisement();
				}
			});
		}

		if (mShareButton != null) {
			mShareButton.setOnClickListener(v -> {
				if (mListener != null) {
					mListener.shareVideo();
				}
			});
		}

		// The tracked state reads mIsFullScreen after forceOrientationChange returns, logging
		// enabled when that flag is false; nothing happens without a Listener.
		mOrientationSwitchContainer.setOnClickListener(v -> {
			if (mListener != null) {
				mListener.forceOrientationChange(mMediaPlayerControlsContainer);
				VideoUsageTrackerProperties props = getDefaultTrackerProperties();
				props.ui_element = "fullscreen";
				props.ui_element_state = mIsFullScreen ? "disabled" : "enabled";
				mUsageTracker.trackUiInteraction(props);
			}
		});

		// Bound to the looper of the thread that calls init. On the hide message, isVisible is
		// true only for a paused player: a playing player or a missing one fades the controls out,
		// while a paused one re-shows them, and the fade-end timer then schedules nothing.
		mHandler = new Handler(message -> {
			switch (message.what) {
				case HIDE_CONTROLS_MESSAGE: {
					setVisibility(mPlayerControl != null && !mPlayerControl.isPlaying(), true);
					return true;
				}
				default:
					break;
			}
			return false;
		});
	}

	public boolean isNavigationLocked() {
		return mIsNavigationLocked;
	}

	public boolean isShowing() {
		return mShowing;
	}

	/**
	 * Locking disables the scrubber, hides its thumb and the time labels, and hides the navigation
	 * buttons; mutate keeps the alpha change on this thumb drawable alone. Unlocking shows the
	 * buttons only in full screen.
	 */
	public void lockNavigation(boolean isLocked) {
		mIsNavigationLocked = isLocked;
		mSeekBar.setEnabled(!isLocked);
		if (isLocked) {
			mSeekBar.getThumb().mutate().setAlpha(0);
		} else {
			mSeekBar.getThumb().mutate().setAlpha(255);
		}
		if (mPositionTextView != null && mDurationTextView != null) {
			mPositionTextView.setVisibility(!isLocked ? View.VISIBLE : View.GONE);
			mDurationTextView.setVisibility(!isLocked ? View.VISIBLE : View.GONE);
		}


		if ((mNavigateToNextChapterButton != null) && (mNavigateToPreviousChapterButton != null)) {
			mNavigateToNextChapterButton.setVisibility(isLocked || !mIsFullScreen ? View.GONE : View.VISIBLE);
			mNavigateToPreviousChapterButton.setVisibility(!isLocked && mIsFullScreen ? View.VISIBLE : View.GONE);
		}

	}

	/**
	 * Without force, pauses only when the record says pause; force ignores it. The record itself
	 * is left unchanged either way.
	 */
	public void pause(boolean force) {
		if (mPlayerControl == null) {
			return;
		}
		if (getHistoryPlayState().equals(PLAYER_STATE_PAUSE) || force) {
			mPlayerControl.pause();
			mPlayerIsPlayingStateSubject.onNext(false);
			updatePlayState(false);
		}

	}

	/**
	 * Mirrors pause: without force, starts only when the record says play, emitting true before
	 * start is called.
	 */
	public void play(boolean force) {
		if (mPlayerControl == null) {
			return;
		}
		if (getHistoryPlayState().equals(PLAYER_STATE_PLAY) || force) {
			mPlayerIsPlayingStateSubject.onNext(true);
			mPlayerControl.start();
			updatePlayState(true);
		}

	}

	public void removeChapterListener() {
		mChapterListener = null;
	}

	public void removeListener() {
		mListener = null;
	}

	/**
	 * Stops the one-second refresh; in RxJava 1, anything added to an unsubscribed
	 * CompositeSubscription is unsubscribed at once, so a later init gets no refresh.
	 */
	public void removeSubscriptions() {
		if (mSubscription != null) {
			mSubscription.unsubscribe();
		}
	}

	/**
	 * isVisible means an ad is showing. More-info appears only with a click-through; entering ad
	 * mode during a drag stops there so the scrubber in hand stays. Otherwise the scrubber and
	 * captions are hidden for ads, share appears only outside ads in full screen when allowed, and
	 * navigation is locked.
	 */
	public void setAdvertisementMode(boolean isVisible, boolean hasClickThrough) {
		if (mMoreInfoButton != null) {
			mMoreInfoButton.setVisibility((isVisible && hasClickThrough) ? View.VISIBLE : View.GONE);
		}
		if (isVisible && mIsScrubbing) {
			return;
		}
		if (mSeekBar != null) {
			mSeekBar.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
		}
		if (mShareButton != null) {
			mShareButton.setVisibility(!isVisible && mShowShareButton && mIsFullScreen ? View.VISIBLE : View.GONE);
		}
		if (mCaptionSwitchContainer != null) {
			mCaptionSwitchContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
		}
		if (mCaptionSwitchView != null) {
			mCaptionSwitchView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
		}
		lockNavigation(isVisible);
	}

	/**
	 * color is a resource id, resolved through the root view's context before it is applied.
	 */
	public void setBackGroundColor(@ColorRes int color) {

		if (mMediaPlayerControlsContainer == null) {
			return;
		}

		mMediaPlayerControlsContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mMediaPlayerControlsContainer.getContext(), color));
	}

	/**
	 * The flag is stored so updateNavigationButtons reapplies it on orientation change; the title
	 * shows only in full screen.
	 */
	public void setChapterContainerVisibility(boolean isVisible) {
		mShowChapterAssetTitle = isVisible;
		if (mChapterTitleContainer != null) {
			mChapterTitleContainer.setVisibility((mIsFullScreen && isVisible) ? View.VISIBLE : View.GONE);
		}
	}

	public void setChapterListener(ChapterListener listener) {
		mChapterListener = listener;
	}

	/**
	 * A 0 to 1 fraction is scaled to 10,000 steps, e.g. 0.25 becomes 2,500 of 10,000; both bars
	 * get the same value.
	 */
	public void setChapterProgress(double progress) {
		if (mStoryProgressBar != null) {
			mStoryProgressBar.setProgress((int) (progress * 10000));
			mStoryProgressBar.setMax(10000);
		}
		if (mStoryProgressBarAd != null) {
			mStoryProgressBarAd.setProgress((int) (progress * 10000));
			mStoryProgressBarAd.setMax(10000);
		}
	}

	public void setChapterTitle(String title) {
		if (mStoryTitleTextView != null) {
			mStoryTitleTextView.setTextNotify(title);
		}
		if (mStoryProgressBar != null) {
			mStoryProgressBar.setVisibility(View.VISIBLE);
		}
	}

	public void setFullScreenOn(boolean isOn) {
		updateNavigationButtons(isOn);
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	/**
	 * Always hides the current title; only in full screen does it show the next-title container
	 * with the ad progress bar and set its text.
	 */
	public void setNextChapterTitle(String title) {

		if (mChapterTitleContainer != null) {
			mChapterTitleContainer.setVisibility(View.GONE);
		}

		if (!mIsFullScreen) {
			return;
		}
		if (mNextChapterTitleContainer != null) {
			mNextChapterTitleContainer.setVisibility(View.VISIBLE);
			mStoryProgressBarAd.setVisibility(View.VISIBLE);
		}

		if (mNextStoryTitleTextView != null) {
			mNextStoryTitleTextView.setTextNotify(title);
		}
	}

	public void setPlayerControl(PlayerControl player) {
		mPlayerControl = player;
	}

	/**
	 * Cancels any running fade and sets the start alpha; hiding also drops a pending auto-hide.
	 * mShowing and the visibility subject change when the fade starts, not when it ends.
	 */
	public void setVisibility(boolean isVisible, boolean autoHide) {

		if (mMediaPlayerControlsContainer == null) {
			return;
		}

		mMediaPlayerControlsContainer.clearAnimation();
		if (mFadeAnimator != null) {
			mFadeAnimator.cancel();
		}
		if (!isVisible) {
			mHandler.removeMessages(HIDE_CONTROLS_MESSAGE);
		}
		final long duration = Constants.MEDIA_CONTROLLER_FADE_DURATION.getMillis();
		final float startAlpha = isVisible ? 0f : 1f;
		final float endAlpha = isVisible ? 1f : 0f;

		mMediaPlayerControlsContainer.setAlpha(startAlpha);
		// Showing needs VISIBLE before the fade-in; hiding stays visible until the end listener
		// sets GONE, so the fade-out can be seen.
		if (isVisible) mMediaPlayerControlsContainer.setVisibility(View.VISIBLE);


		if (mStoryTitleTextView != null) {
			mStoryTitleTextView.prepareAnimation(isVisible);
		}
		final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(mMediaPlayerControlsContainer, "alpha",
				startAlpha, endAlpha);
		fadeAnimator.setDuration(duration);
		fadeAnimator.addListener(new RtvAnimationListener() {
			@Override
			public void onAnimationEnd(final Animator animation) {
				if (isVisible && autoHide) {
					startFadeOutTimer();
				} else if (!isVisible) {
					mMediaPlayerControlsContainer.setVisibility(View.GONE);
				}
			}
		});

		fadeAnimator.addUpdateListener(animation -> {
			// Elapsed share of the fade, inverted when hiding so the title runs from 1 to 0; e.g.
			// for a 400 ms fade at 100 ms, showing gives 0.25 and hiding gives 0.75.
			float progress = (float) animation.getCurrentPlayTime() / animation.getDuration();
			if (!isVisible) {
				progress = 1 - progress;
			}
			if (mStoryTitleTextView != null) {
				mStoryTitleTextView.setProgress(progress);
			}
		});
		mFadeAnimator = fadeAnimator;
		fadeAnimator.start();
		mShowing = isVisible;
		mVisibility.onNext(isVisible);

	}

	/**
	 * Clears any pending hide before scheduling, so repeated calls restart the countdown rather
	 * than stacking; nothing is scheduled unless playing.
	 */
	public void startFadeOutTimer() {
		mHandler.removeMessages(HIDE_CONTROLS_MESSAGE);
		if (mPlayerControl != null && mPlayerControl.isPlaying()) {
			mHandler.sendEmptyMessageDelayed(HIDE_CONTROLS_MESSAGE, Constants.MEDIA_CONTROLLER_TIMEOUT.getMillis());
		}
	}

	/**
	 * Records the opposite of the current state, so the following non-forced call matches the
	 * record and acts: playing sets pause, then pause(false) pauses.
	 */
	public void togglePlay() {
		if (mPlayerControl == null) {
			return;
		}

		if (mPlayerControl.isPlaying()) {
			changeHistoryPlayerState(PLAYER_STATE_PAUSE);
		} else {
			changeHistoryPlayerState(PLAYER_STATE_PLAY);
		}
		
		if (mPlayerControl.isPlaying()) {
			pause(false);
		} else {
			play(false);
		}
	}

	/**
	 * The icon shows the available action: the pause icon while playing, the play icon otherwise.
	 */
	public void updatePlayState(boolean isPlaying) {
		mPlayButton.setImageResource(isPlaying ? R.drawable.btn__player_pause : R.drawable.btn__player_play);
	}

	/**
	 * During a drag the whole call is ignored, so the share flag keeps its old value too.
	 */
	public void updateShareButton(boolean canShare) {
		if (!mIsScrubbing && mShareButton != null) {
			mShowShareButton = canShare;
			mShareButton.setVisibility(canShare && mIsFullScreen ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Callbacks for chapter navigation, ad click-through and caption changes; the scrubber methods
	 * receive positions in milliseconds.
	 */
	public interface ChapterListener {
		void clickThroughAdvertisement();

		void navigateToNextChapterFromButton();

		void navigateToPreviousChapterFromButton();

		void scrubberUpdate(long newPosition);

		void navigateForScrubber(long newPosition);

		void switchCaptionState(boolean newState);
	}

	/**
	 * Callbacks for sharing and for switching orientation; forceOrientationChange receives the
	 * controls' root view.
	 */
	public interface Listener {

		void shareVideo();

		void forceOrientationChange(View container);
	}

}

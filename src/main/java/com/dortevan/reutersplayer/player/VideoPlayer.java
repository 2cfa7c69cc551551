/*
 * Wraps an ExoPlayer that streams one HLS programme made of chapters (stories, teasers, ads) and
 * derives chapter state, audio cues and analytics from the playback position. preparePlayer builds
 * the media source and starts a 100 ms poll that pushes the position into mPlayerPositionSubject
 * while playing; that subject feeds the ad tracker, voice-over and teaser music, and, once
 * observePlayerPosition is called, the current-chapter, end-of-playback and quartile streams.
 * Chapter listeners receive chapter, play-state, end and error events, and audio focus is
 * requested whenever playback starts. Because preparePlayer clears mPositionSubscriptions when it
 * starts a video, observePlayerPosition has to be called after it.
 */
package com.dortevan.reutersplayer.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dortevan.reutersplayer.ad.AdTracker;
import com.dortevan.reutersplayer.data.Chapter;
import com.dortevan.reutersplayer.data.StoryInfo;
import com.dortevan.reutersplayer.data.TimelineDescriptorItem;
import com.dortevan.reutersplayer.framework.UsageTracker;
import com.dortevan.reutersplayer.interfaces.ChapterUpdateListener;
import com.dortevan.reutersplayer.interfaces.PlayStateEvents;
import com.dortevan.reutersplayer.model.VideoUsageTrackerProperties;
import com.dortevan.reutersplayer.modules.DaggerWrapper;
import com.dortevan.reutersplayer.player.overlay.OverlayTimeline;
import com.dortevan.reutersplayer.sound.AudioPlayer;
import com.dortevan.reutersplayer.sound.TimeAnnouncer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.joda.time.Duration;
import org.joda.time.base.BaseDuration;

import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Every Rx stream here that touches the player observes on the Android main thread, because the
 * constructor binds the player to the main looper.
 */
public class VideoPlayer extends SimpleExoPlayer implements PlayStateEvents, EventLogger.OnErrorListener {
    private static final String TAG = "TimeAnnouncer";

    // State properties
    public BehaviorSubject<Chapter> mCurrentChapterSubject = BehaviorSubject.create();
    /**
     * Seeded with zero so new subscribers get a position at once; after that it only moves forward
     * through the polling stream in preparePlayer, which emits only while playing.
     */
    public BehaviorSubject<Duration> mPlayerPositionSubject = BehaviorSubject.create(Duration.ZERO);
    /**
     * Seeded with true and updated by play, pause and preparePlayer; it mirrors requested state
     * rather than polling the player.
     */
    public BehaviorSubject<Boolean> mPlayerIsPlayingStateSubject = BehaviorSubject.create(true);
    /**
     * Only written by setFullScreen; nothing in this class reads it.
     */
    public BehaviorSubject<Boolean> mPlayerIsFullScreenBehaviourSubject = BehaviorSubject.create(false);

    /**
     * Quartile buckets for the analytics stream in observePlayerPosition, compared against the
     * watched fraction of the chapter (0..1). A fraction of 0.95 or more is reported as 1
     * (LAST_QUARTILE_VALUE), and below 0.25 stays NOT_STARTED and is never reported.
     */
    private static final float NOT_STARTED = 0;
    private static final float FIRST_QUARTILE = 0.25f;
    private static final float MIDPOINT = 0.5f;
    private static final float THIRD_QUARTILE = 0.75f;
    private static final float LAST_QUARTILE = 0.95f;
    private static final float LAST_QUARTILE_VALUE = 1f;

    // Facade members
    @Inject AudioPlayer mAudioPlayer;
    /**
     * Filled by the Dagger injection in the constructor; it plays the voice-over sequence whose
     * window is set by the current video.
     */
    @Inject TimeAnnouncer mTimeAnnouncer;
    /**
     * Receives the advertisement list in startVideo and every published player position via
     * setUpPositionSubscriptions.
     */
    @Inject AdTracker mAdTracker;

    /**
     * Holds the position poll and the play-state poll; cleared and refilled by preparePlayer on
     * each start.
     */
    private CompositeSubscription mPlayerSubscriptions = new CompositeSubscription();
    /**
     * Replaced with a new instance in configureAudioPlayer rather than cleared, since it is
     * unsubscribed first.
     */
    private CompositeSubscription mAudioSubscriptions = new CompositeSubscription();
    /**
     * Shared by setUpPositionSubscriptions and observePlayerPosition, so clearing it in
     * preparePlayer drops both sets.
     */
    private CompositeSubscription mPositionSubscriptions = new CompositeSubscription();

    // Non state properties
    private Context mContext;
    private EventLogger mEventLogger;
    private AudioManager mAudioManager;
    /**
     * Null until preparePlayer or setPlayerControl supplies one; play, pause, togglePlay and
     * isPlaying all return or report false while it is null.
     */
    private PlayerControl mPlayerControl;
    /**
     * Built anew in preparePlayer and handed to EventLogger; it is a separate object from the
     * selector passed to the constructor.
     */
    private DefaultTrackSelector trackSelector;
    private ReutersNowVideo mVideo;
    private RenderersFactory mRenderFactory;
    /**
     * Starts as an empty timeline and is replaced by the video's own timeline in startVideo.
     */
    private OverlayTimeline mTimeline = new OverlayTimeline();
    private UsageTracker mUsageTracker;

    private OnChapterPlayStateChanged onChapterPlayStateChanged;

    /**
     * Focus listeners registered with AudioManager, kept so abandonAudioFocus can release each
     * one.
     */
    private final List<AudioManager.OnAudioFocusChangeListener> mAudioFocusChangeListeners = new CopyOnWriteArrayList<>();
    private final List<ChapterUpdateListener> mChapterUpdateListeners = new CopyOnWriteArrayList<>();
    /**
     * Tracks the chapter currently being watched and how much of it was seen; replaced whenever
     * the combined chapter/position stream sees a different chapter.
     */
    private ChapterProgress mProgress = new ChapterProgress();
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    /**
     * Set when a transient focus loss paused playback, so that regaining focus resumes only in
     * that case and not after a user pause.
     */
    private boolean mPauseFromAudioLossTransient;

    /**
     * Written inside the quartile flatMap and read by that stream's subscriber, so the subscriber
     * knows which chapter a quartile value belongs to.
     */
    private Chapter chapterInProgress;
    // Return the default set of properties that need to be sent to Analytics
    public VideoUsageTrackerProperties getDefaultTrackerProperties() {
        // Base for every analytics payload built here; the other builders start from this and add
        // fields.
        VideoUsageTrackerProperties properties = new VideoUsageTrackerProperties();
        properties.analytics_schema = 2;
        properties.video_player_context = "reuters now";
        return properties;
    }

    VideoPlayer(Context context, RenderersFactory renderFactory, TrackSelector trackSelector, LoadControl loadControl) {
        // A fresh bandwidth meter is created for this player and the main looper makes the main
        // thread the player's application thread.
        super(context, renderFactory, trackSelector, loadControl,  new DefaultBandwidthMeter(), null, Looper.getMainLooper());

        // Injection has to run before any of mAudioPlayer, mTimeAnnouncer or mAdTracker is
        // touched.
        DaggerWrapper.getComponent(context).inject(this);

        mContext = context;
        mRenderFactory = renderFactory;
        mUsageTracker = UsageTracker.initialize();

    }

    private DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // The OkHttp factory handles network URIs, and DefaultDataSourceFactory wraps it so other
        // URI schemes are still served.
        return new DefaultDataSourceFactory(mContext, bandwidthMeter, buildOkHttpDataSourceFactory());
    }

    /**
     * Returns a {@link OkHttpDataSourceFactory}.
     */
    private OkHttpDataSourceFactory buildOkHttpDataSourceFactory() {
        // The user agent string is built from the app context and sent with every OkHttp request
        // for the HLS playlist and segments.
        String userAgent = Util.getUserAgent(mContext, "ExoPlayerDemo");
        return new OkHttpDataSourceFactory(new OkHttpClient(), userAgent);
    }

    private void configureAudioPlayer() {
        // On devices whose manufacturer is "amazon" none of the audio streams below are created,
        // so no voice-over, teaser music or pause syncing happens.
        if(!shouldPlayBedMusic()) return;

        // An unsubscribed CompositeSubscription unsubscribes anything added to it later, so a new
        // one is created after tearing down the previous story's audio streams.
        mAudioSubscriptions.unsubscribe();
        mAudioSubscriptions = new CompositeSubscription();

        // Play voice over
        mAudioSubscriptions.add(
                mPlayerPositionSubject
                        .map(input -> mVideo != null
                                && input.isLongerThan(mVideo.voiceOverStartTime)
                                && input.isShorterThan(mVideo.voiceOverEndTime))
                        .distinctUntilChanged()
                        .subscribe(
                                success -> {
                                    // distinctUntilChanged upstream means this runs once on
                                    // entering the window and once on leaving. Both bounds are
                                    // exclusive, so a position exactly at voiceOverStartTime is
                                    // still outside.
                                    if (success) {
                                        if (mVideo == null) {
                                            // The video can be cleared between the map and this
                                            // callback, so the announcer is released instead of
                                            // starting a sequence.
                                            mTimeAnnouncer.release();
                                            return;
                                        }

                                        mTimeAnnouncer
                                                .playSequence(mVideo.region, mVideo.voiceOverTypes)
                                                .subscribe(
                                                        result -> {
                                                            String message = "VOICE %s success" + result;
                                                        },
                                                        throwable -> Log.e(TAG, "Error while playing sound" + throwable));

                                    } else {
                                        // Leaving the voice-over window, whether by playing past
                                        // it or seeking out of it, stops any sequence in progress.
                                        mTimeAnnouncer.release();
                                    }
                                },
                                throwable -> Log.e(TAG, "Error occurred during voice over")));

        // Pause all players if the video is paused
        mAudioSubscriptions.add(
                Observable.interval(100, TimeUnit.MILLISECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .map(i -> getPlayerControl().isPlaying())
                        .distinctUntilChanged()
                        .subscribe(
                                isPlaying -> {
                                    // The player control is polled every 100 ms;
                                    // distinctUntilChanged turns the poll into one call per
                                    // play/pause transition, keeping music and announcer in step
                                    // with the video.
                                    if (isPlaying) {
                                        mAudioPlayer.resumeBackgroundMusic();
                                        mTimeAnnouncer.resume();
                                    } else {
                                        mAudioPlayer.pauseBackgroundMusic();
                                        mTimeAnnouncer.pause();
                                    }
                                },
                                throwable -> Log.e(TAG, "Error")));

        // Play teaser
        mAudioSubscriptions.add(
                mPlayerPositionSubject
                        .map(
                                input -> mVideo != null
                                        && input.isLongerThan(mVideo.teaserStart)
                                        && input.isShorterThan(mVideo.teaserEnd))
                        .distinctUntilChanged()
                        .doAfterTerminate(() -> mAudioPlayer.stopBackgroundMusic())
                        .subscribe(
                                success -> {
                                    // Same window logic as the voice-over: music starts when the
                                    // position enters the teaser window and stops when it leaves.
                                    // doAfterTerminate also stops it if the stream completes or
                                    // errors.
                                    if (success) {
                                        mAudioPlayer.startBackgroundMusic();
                                    } else {
                                        mAudioPlayer.stopBackgroundMusic();
                                    }
                                },
                                throwable -> Log.e(TAG, "Failed playing teaser music")));
    }

    /**
     * Returns null when the chapter has no story info; otherwise it returns the full story payload
     * with the completion fraction (0.25, 0.5, 0.75 or 1).
     */
    private VideoUsageTrackerProperties getTrackerPropertiesUpdateQuartile(StoryInfo info, float quartile) {

        //if there is no story, there is nothing to track
        if(info == null) return null;

        // Passing non-null info means the story's own info is used rather than the current
        // chapter's.
        VideoUsageTrackerProperties properties = getVideoUsageTrackerProperties(info);
        properties.video_player_video_completion_ptc = quartile;

        return properties;
    }

    /**
     * completionPtc is a rounded 0..100 percentage computed in trackWatchedStoryProgress, and
     * watchedDurationInSecs is whole seconds.
     */
    private VideoUsageTrackerProperties getTrackerPropertiesWhenStoryFinished(StoryInfo info, long watchedDurationInSecs, long completionPtc) {

        //if there is no story, there is nothing to track
        if(info == null) return null;

        VideoUsageTrackerProperties properties = getVideoUsageTrackerProperties(info);

        //add some of the specific fields
        properties.video_player_story_completion_secs = watchedDurationInSecs;
        properties.video_player_story_completion_pct = completionPtc;

        return properties;
    }

    /**
     * skipType is "forward" or "backward", as decided in navigateToChapter.
     */
    private VideoUsageTrackerProperties getTrackerPropertiesWhenStorySkipped(StoryInfo info, String skipType) {

        //if there is no story, there is nothing to track
        if(info == null) return null;

        VideoUsageTrackerProperties properties = getVideoUsageTrackerProperties(info);

        //add some of the specific fields
        properties.video_player_skip_type = skipType;

        return properties;
    }

    private void onChapterChange(){
        // Calls the single listener set through setOnChapterPlayStateChanged, after every chapter
        // navigation.
        onChapterPlayStateChanged.onChapterStateChanged();
    }

    private void pause() {
        if(mPlayerControl == null) return;

        // The playing-state subject is updated alongside the control so observers see requested
        // state without waiting for a poll.
        mPlayerControl.pause();
        mPlayerIsPlayingStateSubject.onNext(false);
    }

    private void play() {
        if(mPlayerControl == null) return;

        mPlayerControl.start();
        mPlayerIsPlayingStateSubject.onNext(true);
    }

    private void prepareAudioFocus() {

        if (mContext == null){
            return;
        }

        // The AudioManager is fetched on every call because abandonAudioFocus uses this field.
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        //dont create a new handler if already exist
        if (mAudioFocusChangeListener != null && mAudioFocusChangeListeners.contains(mAudioFocusChangeListener)){
            return;
        }

        mAudioFocusChangeListener = focusChange -> {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //Short episode of indirect interaction - pause until focus is regained
                    if(getPlayWhenReady()) {
                        mPauseFromAudioLossTransient = true;
                        togglePlay();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // A permanent loss releases focus and pauses for good, so the flag is cleared
                    // to stop a later gain from resuming.
                    abandonAudioFocus();
                    pause();
                    mPauseFromAudioLossTransient = false;
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    // togglePlay resumes here because the transient-loss branch left the player
                    // paused.
                    if (mPauseFromAudioLossTransient) {
                        togglePlay();
                        mPauseFromAudioLossTransient = false;
                    }
                    break;
            }
        };

        int result = mAudioManager
                .requestAudioFocus(
                        mAudioFocusChangeListener,
                        // Set stream to music
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);

        // This runs only when playback has just started (from subscribePlayChanges), so togglePlay
        // pauses it when focus is denied. The listener is still recorded below, so the next start
        // will not request again until focus is abandoned.
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            togglePlay();


        mAudioFocusChangeListeners.add(mAudioFocusChangeListener);
    }

    private void setUpPositionSubscriptions(){
        // Forwards every published position, including the initial zero, to the ad tracker so it
        // can follow ad progress.
        mPositionSubscriptions.add(
                mPlayerPositionSubject
                        .subscribe(current -> mAdTracker.updatePlayerPosition(current)));
    }

    private void setVideoPlayerPosition(Duration position){
        // Seeks the player directly; the position subject catches up on the next 100 ms poll, and
        // only while playing.
        seekTo(position.getMillis());
    }


    public PlayerControl getPlayerControl() {
        return mPlayerControl;
    }

    public void setPlayerControl(PlayerControl playerControl) {
        mPlayerControl = playerControl;
    }

    private static boolean shouldPlayBedMusic() {
        // Bed music is not played on Amazon devices
        return !Build.MANUFACTURER.equalsIgnoreCase("amazon");
    }

    private void startVideo() {
        // Requires mVideo to be set, which preparePlayer does before calling this.
        mTimeline = mVideo.timeline;
        configureAudioPlayer(); // Configure audio of the new story
        mAdTracker.setAdvertisements(mVideo.advertisements);
        setUpPositionSubscriptions();
    }

    /**
     * Polls isPlaying once a second; distinctUntilChanged reduces it to transitions. Each
     * transition is sent to every chapter listener, and a switch to playing requests audio focus.
     */
    private void subscribePlayChanges(){
        mPlayerSubscriptions.add(
                Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .onBackpressureLatest()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .map(i -> this.isPlaying())
                        .distinctUntilChanged()
                        .subscribe(
                                playStatus -> {
                                    for(int i=0; i < mChapterUpdateListeners.size(); i++){
                                        mChapterUpdateListeners.get(i).togglePlay(playStatus);
                                    }

                                    if (playStatus) prepareAudioFocus();
                                },
                                throwable -> Log.e(TAG, "Error")));
    }

    public DefaultTrackSelector getDefaultTrackSelector(){
        return trackSelector;
    }

    public Chapter getCurrentChapter(){
        // Last chapter pushed by the current-chapter stream in observePlayerPosition; null until
        // the first chapter has been resolved.
        return mCurrentChapterSubject.getValue();
    }

    public Duration getCurrentPlayerPosition() {
        // Last position published by the poll, which stops updating while paused; use
        // getPlayerPosition for the live value.
        return mPlayerPositionSubject.getValue();
    }

    public Duration getPlayerPosition(){
        // Reads the live position from ExoPlayer, in milliseconds.
        return Duration.millis(getCurrentPosition());
    }

    public RenderersFactory getRenderFactory(){
        return mRenderFactory;
    }

    public void setPlayerPosition(long time){
        seekTo(time);
    }

    @Override
    public boolean isPlaying() {
        // Reports the control's state rather than ExoPlayer's, so it is false while no
        // PlayerControl exists.
        return mPlayerControl != null && mPlayerControl.isPlaying();
    }

    private void togglePlay() {
        if(mPlayerControl == null) return;

        // The choice depends on the control's current state, so the focus handler's pause and
        // resume both go through here.
        if (mPlayerControl.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public OverlayTimeline getTimeLine() {
        return mTimeline;
    }

    public void navigateToChapter(Chapter chapter) {
        //if the preceding chapter is an ad that has not started yet, navigate to the ad instead

        if( mVideo.chapters.getPreviousChapter(chapter) != null &&
                mVideo.chapters.getPreviousChapter(chapter).type == TimelineDescriptorItem.Type.AD &&
                        !mVideo.chapters.getPreviousChapter(chapter).hasStarted){
            chapter = mVideo.chapters.getPreviousChapter(chapter);
        }

        // Direction compares start times with the current chapter; no current chapter counts as
        // forward, and an equal start time counts as backward.
        if (mCurrentChapterSubject.getValue() == null || chapter.startTime.isLongerThan(mCurrentChapterSubject.getValue().startTime)) {
            //this is a navigation forward
            mUsageTracker.trackVideoPlayerStorySkipped(getTrackerPropertiesWhenStorySkipped(chapter.info, "forward"));
        } else {
            //this is a backward navigation
            mUsageTracker.trackVideoPlayerStorySkipped(getTrackerPropertiesWhenStorySkipped(chapter.info, "backward"));
        }

        // Seeking only moves the player; the current-chapter subject changes once the polled
        // position reaches the new chapter.
        setVideoPlayerPosition(chapter.startTime);
        onChapterChange();
    }

    public void navigateToNextChapter() {
        if ( mVideo == null || mVideo.chapters == null || mCurrentChapterSubject.getValue() == null) return;

        // Chapters can disable navigation, which makes both next and previous a no-op while they
        // are current.
        if (!mCurrentChapterSubject.getValue().isNavigationEnabled) return;

        Chapter next = mVideo.chapters.getNextChapter(mCurrentChapterSubject.getValue());
        // One ad chapter directly after the current one is skipped. If the chapter after it is
        // absent, next becomes null and nothing happens.
        if( next!= null) next =
                next.type == TimelineDescriptorItem.Type.AD ?
                        mVideo.chapters.getNextChapter(next) : next;
        if( next!= null) navigateToChapter(next);
    }

    public void navigateToPreviousChapter() {
        if ( mVideo == null || mVideo.chapters == null || mCurrentChapterSubject.getValue() == null) return;

        if (!mCurrentChapterSubject.getValue().isNavigationEnabled) return;

        Chapter prev = mVideo.chapters.getPreviousChapter(mCurrentChapterSubject.getValue());
        // Mirrors the next-chapter case: one ad directly before the current chapter is stepped
        // over, and the chapter before that ad is then checked by navigateToChapter for an
        // unplayed ad of its own.
        if( prev!= null) prev =
                prev.type == TimelineDescriptorItem.Type.AD ?
                        mVideo.chapters.getPreviousChapter(prev) : prev;
        if( prev!= null) navigateToChapter(prev);
    }

    public void navigateToChapterWithId(long chapterId) {
        // Unknown ids and a missing video or chapter list are ignored silently.
        if (mVideo != null && mVideo.chapters != null) {
            Chapter chapterById = mVideo.chapters.getChapterById(chapterId);
            if (chapterById != null) {
                navigateToChapter(chapterById);
            }
        }
    }

    public void observePlayerPosition() {

        // Compares whole seconds, so a 183.4 s programme counts as finished when the position's
        // whole seconds reach 183. distinctUntilChanged on the seconds makes it fire once per
        // entry into that second.
        this.mPositionSubscriptions.add(
                mPlayerPositionSubject
                        .onBackpressureLatest()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .filter(value -> value != null)
                        .map(Duration::getStandardSeconds)
                        .distinctUntilChanged()
                        .subscribe(
                                currentValue -> {
                                    if (mVideo != null && currentValue == mVideo.duration.getStandardSeconds())
                                        mUsageTracker.trackVideoPlayerProgramFinished(getVideoUsageTrackerProperties());
                                }));

        // Subscription to update the current ChapterBase based on current time.
        this.mPositionSubscriptions.add(
                mPlayerPositionSubject
                        .onBackpressureLatest()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .map(
                                value -> {
                                    // Resolves the chapter containing the position;
                                    // distinctUntilChanged runs before the null filter, so
                                    // listeners and the subject only hear about real chapter
                                    // changes.
                                    if (mVideo != null && mVideo.chapters != null) {
                                        return mVideo.chapters.getCurrentChapter(value);
                                    } else {
                                        return null;
                                    }
                                })
                        .distinctUntilChanged()
                        .filter(value -> value != null)
                        .subscribe(
                                currentChapter -> {
                                    // Listeners are told before the subject, so the quartile
                                    // stream below sees the new chapter after listeners have been
                                    // updated.
                                    for(int i=0; i < mChapterUpdateListeners.size(); i++){
                                        mChapterUpdateListeners.get(i).updateCurrentChapter(currentChapter);
                                    }

                                    // Set chapter so it can be listened to by other subscribers.
                                    mCurrentChapterSubject.onNext(currentChapter);
                                }));

        // Subscription to notify listeners when player reaches the end of the video
        this.mPositionSubscriptions.add(
                mPlayerPositionSubject
                        .onBackpressureLatest()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                currentChapter -> {
                                    // The value emitted here is the playback position; it is
                                    // compared with the media duration from the player control.
                                    // Every emission at or past the end notifies listeners again,
                                    // since there is no distinct filter.
                                    Duration currentDuration = Duration.millis(mPlayerControl.getDuration());

                                    if (currentDuration.isEqual(currentChapter) || currentChapter.isLongerThan(currentDuration)) {
                                        for(int i=0; i < mChapterUpdateListeners.size(); i++){
                                            mChapterUpdateListeners.get(i).playBackFinished();
                                        }
                                    }
                                }));

        // Observing the state of the chapter playing in the player , to track quartiles , if the user skips the chapter, then the
        // quartiles should still be updated
        this.mPositionSubscriptions.add(
                Observable.combineLatest(mCurrentChapterSubject, mPlayerPositionSubject, (chapter, playerPos) -> {
                    // Reference comparison: a different Chapter object ends the old progress
                    // record, which is reported right away, so a skipped story still gets its
                    // completion tracked.
                    if (chapter != null && mProgress.getChapter() != chapter) {

                        //this is the previous story progress, so we track it right away
                        trackWatchedStoryProgress(mProgress.getChapter(), mProgress.getWatchedDuration(), mProgress.getMaxPosition());

                        mProgress = new ChapterProgress();
                        mProgress.setChapter(chapter);
                        mProgress.setPosition(playerPos);
                    } else if (mProgress.getChapter() != null && playerPos.isShorterThan(mProgress.getChapter().startTime.plus(mProgress.getChapter().duration))) {
                        mProgress.setPosition(playerPos);
                    }
                    return mProgress;
                })
                        .filter(chapterProgress -> chapterProgress != null && chapterProgress.getChapter() != null)
                        .flatMap(
                                new Func1<ChapterProgress, Observable<Float>>() {
                                    @Override
                                    public Observable<Float> call(ChapterProgress progress) {

                                            // Stored in a field because the subscriber below
                                            // receives only the quartile value and needs the
                                            // chapter.
                                            chapterInProgress = progress.getChapter();

                                            long totalDuration = chapterInProgress.getEndTime()
                                                    .minus(chapterInProgress.getStartTime())
                                                    .getMillis();

                                            float nextQuartile = NOT_STARTED;
                                            BaseDuration watchedDuration = progress.getWatchedDuration();

                                            // A zero or negative chapter length yields 100, which
                                            // falls into the last bucket and reports 1. For
                                            // example, 21 s watched of a 40 s chapter gives 0.525,
                                            // which is MIDPOINT.
                                            float percentCompleted = totalDuration > 0 ?
                                                    (float) watchedDuration.getMillis() / (float) totalDuration : 100;

                                            if (percentCompleted >= THIRD_QUARTILE && percentCompleted < LAST_QUARTILE) nextQuartile = THIRD_QUARTILE ;
                                            else if (percentCompleted >= MIDPOINT && percentCompleted < THIRD_QUARTILE)  nextQuartile = MIDPOINT;
                                            else if (percentCompleted >= FIRST_QUARTILE && percentCompleted < MIDPOINT)  nextQuartile = FIRST_QUARTILE ;
                                            else if (percentCompleted >= LAST_QUARTILE)  nextQuartile = LAST_QUARTILE_VALUE;

                                            return Observable.just(nextQuartile);

                                    }
                                })
                            .distinctUntilChanged()
                            .subscribe(
                                quartile -> {
                                    if (chapterInProgress == null) return;

                                    // NOT_STARTED is never sent, and only story and teaser
                                    // chapters are tracked, so ad quartiles are dropped.
                                    if (quartile != NOT_STARTED && (chapterInProgress.type == TimelineDescriptorItem.Type.STORY || chapterInProgress.type == TimelineDescriptorItem.Type.TEASER))
                                        mUsageTracker.trackVideoPlayerStoryQuartile(getTrackerPropertiesUpdateQuartile(chapterInProgress.info ,
                                                                                        quartile));
                                },
                                throwable -> Log.e("ERROR", "error occurred " + throwable)));
    }

    private void trackWatchedStoryProgress(Chapter chapter, Duration watchedDuration, Duration maxScrubbedPosition){
        // Null chapters are ignored, which covers the first chapter change when no earlier
        // progress exists; ads are never reported.
        if( chapter == null || chapter.info == null ) return;

        if ( chapter.type == TimelineDescriptorItem.Type.AD) return;

        long totalDuration = chapter.getEndTime().minus(chapter.getStartTime())
                .getMillis();

        // Completion is 100 unless something shorter than the whole chapter was watched. For
        // example, 45 s of a 60 s chapter gives 75, and 59.6 s gives 99 after rounding.
        long completion = 100;
        if (totalDuration > 0 && (watchedDuration.getMillis() < totalDuration)){
            double progress = watchedDuration.getMillis() * 100d / (totalDuration);

            completion = Math.round(progress);
        }

        mUsageTracker.trackVideoPlayerStoryFinished(getTrackerPropertiesWhenStoryFinished(chapter.info,
                watchedDuration.getStandardSeconds(),
                completion));

    }

    // EventLogger.OnErrorListener

    @Override
    public void onError(String logMessage, Exception exception) {
        // Fans out playback errors from EventLogger to every chapter listener.
        for(int i=0;i < mChapterUpdateListeners.size(); i++){
           mChapterUpdateListeners.get(i).onError(logMessage, exception);
        }
    }

    @Override
    public void pausePlayback() {
        pause();
    }

    @Override
    public void resumePlayback() {
        play();
    }

    @Override
    public void setFullScreen(boolean isFullscreen) {
        // Only publishes the flag; the view layer is expected to observe the subject.
        mPlayerIsFullScreenBehaviourSubject.onNext(isFullscreen);
    }

    public void preparePlayer(final ReutersNowVideo mVideo,
                              boolean shouldPlayWhenReady,
                              boolean shouldStartVideo) {
        // new Handler() binds to the calling thread's looper, so this method must be called from a
        // thread that has one, normally the main thread.
        Handler mainHandler = new Handler();

        // The same URI keeps the existing video object; restarting it ends the current analytics
        // session. A different URI replaces the video and opens a new session.
        if ( this.mVideo != null && this.mVideo.videoUri.equals(mVideo.videoUri)){
            //same video as before, the current session ends when it is started again
            if ( shouldStartVideo) mUsageTracker.trackVideoPlayerSessionFinished(getDefaultTrackerProperties());
        } else {
            //new mVideo started
            this.mVideo = mVideo;
            mUsageTracker.trackVideoPlayerSessionStarted(getDefaultTrackerProperties());
        }

        // 1. Create default player control
        if(mPlayerControl == null) mPlayerControl = new PlayerControl(this);

        // 2. Media Source
        DefaultBandwidthMeter videoBandwidthMeter = new DefaultBandwidthMeter();
        // The adaptive selector built here serves EventLogger and getDefaultTrackSelector only.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(videoBandwidthMeter);
        this.trackSelector = new DefaultTrackSelector(trackSelectionFactory);

        mEventLogger = new EventLogger(trackSelector);
        mEventLogger.addErrorListeners(this);

        DataSource.Factory mediaDataSourceFactory = buildDataSourceFactory(new DefaultBandwidthMeter());

        // Abandon the old player audio focus and let the new initiate it
        abandonAudioFocus();

        if (shouldStartVideo) {
            // Clearing before re-adding keeps a second preparePlayer call from doubling the polls
            // and position streams; it also drops anything observePlayerPosition added earlier.
            mPlayerSubscriptions.clear();
            mPositionSubscriptions.clear();
            MediaSource videoSource = new HlsMediaSource(this.mVideo.videoUri, mediaDataSourceFactory, mainHandler, mEventLogger);

            // Neither position nor state is reset, and the seek to the current position keeps
            // playback where it was when the same video is prepared again.
            prepare(videoSource, false, false);
            seekTo(getPlayerPosition().getMillis());

            // 4. Set Play When ready property
            setPlayWhenReady(shouldPlayWhenReady);

            // 5. Initialize any values after video loaded
            startVideo();

            subscribePlayChanges();

            // Publishes the requested state immediately instead of waiting for the one-second
            // play-state poll.
            mPlayerIsPlayingStateSubject.onNext(shouldPlayWhenReady);


            // The main polling loop: every 100 ms it reads the live position on the main thread
            // and publishes it only when it changed and the control reports playing. Everything
            // driven by mPlayerPositionSubject runs at this rate.
            mPlayerSubscriptions.add(
                Observable.interval(100, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .map(
                            value -> getPlayerPosition())
                    .distinctUntilChanged()
                    .onBackpressureBuffer()
                    .filter(x -> isPlaying())
                    .subscribe(
                        new Subscriber<Duration>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(Duration value) {
                                mPlayerPositionSubject.onNext(value);
                            }

                            @Override
                            public void onError(Throwable exception) {
                                Log.e(TAG, "Error");
                            }
                        }));

        }
    }

    public void releasePlayer() {

        // Clearing keeps the composites reusable, unlike the unsubscribe in configureAudioPlayer.
        if (mPlayerSubscriptions != null) mPlayerSubscriptions.clear();

        if (mPositionSubscriptions != null) mPositionSubscriptions.clear();

        if (mAudioSubscriptions != null) mAudioSubscriptions.clear();

        // Releases ExoPlayer resources; the session end is tracked only after the event logger is
        // closed.
        release();

        if (mEventLogger != null) {
            mEventLogger.endSession();
            mEventLogger = null;
        }

        mUsageTracker.trackVideoPlayerSessionFinished(getDefaultTrackerProperties());
    }

    public void abandonAudioFocus() {
        // Releases focus for each recorded listener so the next playback start builds and
        // registers a fresh one.
        for(int i=0 ;i<mAudioFocusChangeListeners.size(); i++) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListeners.get(i));
            mAudioFocusChangeListeners.remove(mAudioFocusChangeListeners.get(i));
        }
    }

    public AdTracker getAdTracker() {
        return mAdTracker;
    }

    public void setChapterUpdateListener(ChapterUpdateListener chapterUpdateListener){
        // Duplicates are ignored, so a listener receives each event once.
        if (mChapterUpdateListeners.contains(chapterUpdateListener)){
            return;
        }

        mChapterUpdateListeners.add(chapterUpdateListener);
    }

    public void removeChapterUpdateListener(ChapterUpdateListener chapterUpdateListener){
        // Removes the given listener; the other listeners stay registered.
        for(int i=0;i< mChapterUpdateListeners.size(); i++) {
            mChapterUpdateListeners.remove(chapterUpdateListener);
        }
    }

    public void setOnChapterPlayStateChanged( OnChapterPlayStateChanged chapterPlayStateChanged){

        // Only one chapter-state listener is held; setting a different one replaces it.
        if (onChapterPlayStateChanged == chapterPlayStateChanged) { //same listener already set
            return;
        } else {
            onChapterPlayStateChanged = chapterPlayStateChanged;
        }

    }

    /**
     * Callback fired after every chapter navigation, whether by next, previous, id or direct
     * chapter.
     */
    public interface OnChapterPlayStateChanged{
        void onChapterStateChanged();
    }


    public VideoUsageTrackerProperties getVideoUsageTrackerProperties() {
        //retrieve the info for the currently playing story
        return getVideoUsageTrackerProperties(null);
    }

    public VideoUsageTrackerProperties getVideoUsageTrackerProperties(StoryInfo info) {
        // Without explicit info, the current chapter's story is used; with no chapter or no story
        // info only the default schema and context are returned.
        if (info == null){
            //retrieve the info for the currently playing story
            if (mCurrentChapterSubject.getValue() == null || mCurrentChapterSubject.getValue().info == null) return getDefaultTrackerProperties();
            info = mCurrentChapterSubject.getValue().info;
        }

        VideoUsageTrackerProperties vup = getDefaultTrackerProperties();

        vup.video_player_video_title = info.title;
        vup.video_player_asset_id = info.assetId;
        vup.video_player_story_guid = info.guid;
        Duration videoLength = info.videoLength;
        if (videoLength != null) vup.video_player_video_length = videoLength.getStandardSeconds();
        vup.video_player_story_section = info.section;
        vup.video_player_story_category = info.category;
        vup.video_player_playlist_array = info.program_stories;
        vup.video_player_asset_namespace = info.nameSpace;
        vup.video_player_personalization_type = info.personalizationType;

        // Programme duration comes from the whole video rather than the story, in whole seconds.
        if ( mVideo != null && mVideo.duration != null) vup.video_player_program_duration = mVideo.duration.getStandardSeconds();
        int order = info.order;
        // An order of -1 means the story has no position in the playlist, so the field is left
        // unset.
        if (-1 != order) vup.video_player_video_order = order;

        vup.video_player_video_type = info.type.name();
        return vup;
    }
}

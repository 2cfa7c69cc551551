/*
 * Fills a VideoPlayer's three injectable fields (ad tracker, audio player, time announcer) from
 * Dagger providers. The constructor or create stores one provider per field. injectMembers asks
 * each provider for a value and passes it to a static setter, which writes the field directly, so
 * those fields must be visible from this package. The static setters can also be called on their
 * own to set a single field.
 */
package com.dortevan.reutersplayer.player;

import com.dortevan.reutersplayer.ad.AdTracker;
import com.dortevan.reutersplayer.sound.AudioPlayer;
import com.dortevan.reutersplayer.sound.TimeAnnouncer;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoPlayer_MembersInjector implements MembersInjector<VideoPlayer> {
  private final Provider<AdTracker> mAdTrackerProvider;

  private final Provider<AudioPlayer> mAudioPlayerProvider;

  private final Provider<TimeAnnouncer> mTimeAnnouncerProvider;

  public VideoPlayer_MembersInjector(
      Provider<AdTracker> mAdTrackerProvider,
      Provider<AudioPlayer> mAudioPlayerProvider,
      Provider<TimeAnnouncer> mTimeAnnouncerProvider) {
    this.mAdTrackerProvider = mAdTrackerProvider;
    this.mAudioPlayerProvider = mAudioPlayerProvider;
    this.mTimeAnnouncerProvider = mTimeAnnouncerProvider;
  }

  public static MembersInjector<VideoPlayer> create(
      Provider<AdTracker> mAdTrackerProvider,
      Provider<AudioPlayer> mAudioPlayerProvider,
      Provider<TimeAnnouncer> mTimeAnnouncerProvider) {
    return new VideoPlayer_MembersInjector(
        mAdTrackerProvider, mAudioPlayerProvider, mTimeAnnouncerProvider);
  }

  @Override
  public void injectMembers(VideoPlayer instance) {
    // Values are fetched from the providers each time injectMembers runs, not when this injector
    // is built, and the fields are written in this fixed order.
    injectMAdTracker(instance, mAdTrackerProvider.get());
    injectMAudioPlayer(instance, mAudioPlayerProvider.get());
    injectMTimeAnnouncer(instance, mTimeAnnouncerProvider.get());
  }

  public static void injectMAdTracker(VideoPlayer instance, AdTracker mAdTracker) {
    instance.mAdTracker = mAdTracker;
  }

  public static void injectMAudioPlayer(VideoPlayer instance, AudioPlayer mAudioPlayer) {
    instance.mAudioPlayer = mAudioPlayer;
  }

  public static void injectMTimeAnnouncer(VideoPlayer instance, TimeAnnouncer mTimeAnnouncer) {
    instance.mTimeAnnouncer = mTimeAnnouncer;
  }
}

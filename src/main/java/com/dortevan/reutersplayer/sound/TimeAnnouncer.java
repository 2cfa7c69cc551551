/*
 * Plays a sequence of voice-over clips from the app's assets, one after another. playSequence maps
 * each VoiceOverType to an asset path, and concatMap subscribes to playFromAssetsAsync for a path
 * only after the previous clip's Observable completes. Each clip gets a fresh MediaPlayer held in
 * the player field, which pause, resume and release act on; the completion listener releases it
 * and emits the file name. A clip that has not finished within ten seconds, a failed asset open,
 * or a MediaPlayer error ends the sequence with onError.
 */
package com.dortevan.reutersplayer.sound;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.dortevan.reutersplayer.player.VoiceOverType;

import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Observable;

public class TimeAnnouncer {

  /**
   * The current clip's player, or null between clips. Creation and release change it under the
   * instance lock.
   */
  private MediaPlayer player;

  private final AssetManager assetManager;
  private final Random random = new Random();

  @Inject
  TimeAnnouncer(AssetManager assetManager) {
    this.assetManager = assetManager;
  }

  private String getTimeAnnouncementFilename(String language, DateTime time) {
    // The hh pattern is a 12-hour clock: language "EN" at 15:05 gives "sounds/time/en_0305.mp3",
    // the same file as at 03:05.
    String file = String.format("sounds/time/%s_%s.mp3", language.toLowerCase(), time.toString("hhmm"));
    return file;
  }

  private String getWelcomeFilename(String language) {
    // generate number from [1-4]
    int number = random.nextInt(4) + 1;
    // For example, "DE" with a draw of 3 gives "sounds/de_top_stories_3.mp3".
    String file = String.format("sounds/%s_top_stories_%d.mp3", language.toLowerCase(), number);
    return file;
  }

  private Observable<String> playFromAssetsAsync(String file) {
    return Observable.<String>create(subscriber -> {
      // If a player already exists when the clip is subscribed, nothing starts, and the timeout
      // ends this Observable with an error after ten seconds.
      if (player == null) {
        synchronized (TimeAnnouncer.this) {
            try {
              this.player = new MediaPlayer();
              player.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.start();
              });
              player.setOnCompletionListener(mediaPlayer -> {
                // If the finished player is still the current one, release() stops it and clears
                // the field under the lock; otherwise only that instance is released.
                if (mediaPlayer == player) {
                  TimeAnnouncer.this.release();
                } else {
                  mediaPlayer.release();
                }
                subscriber.onNext(file);
                subscriber.onCompleted();
              });
              player.setOnErrorListener((mediaPlayer, what, extra) -> {
                subscriber.onError(new RuntimeException(String.format("Media Player error: %s %s %s (file = %s)", mediaPlayer, what, extra, file)));
                // Returning false makes MediaPlayer go on to call the completion listener above
                // for this player.
                return false;
              });
              player.setAudioStreamType(AudioManager.STREAM_MUSIC);
              AssetFileDescriptor afd = assetManager.openFd(file);
              try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
              } finally {
                afd.close();
              }
              // Returns at once; the prepared listener starts playback once preparation finishes.
              player.prepareAsync();
            } catch (IOException e) {
              Log.e("TimeAnnouncer", "Error occurred while playing audio from assets");
              player.release();
              player = null;
              subscriber.onError(e);
            }
          }
        }
      }
    ).timeout(10, TimeUnit.SECONDS);
  }

  public void pause() {
    if (player != null) {
      player.pause();
    }
  }

  public Observable<String> playSequence(String lang, List<VoiceOverType> sequence) {
    return Observable.from(sequence)
        .map(voiceOverType -> {
          switch (voiceOverType) {
            case TIME:
              return getTimeAnnouncementFilename(lang, DateTime.now());
            case WELCOME:
              return getWelcomeFilename(lang);
          }
          return null;
        })
        .filter(file -> file != null)
        .concatMap(this::playFromAssetsAsync);
  }

  /**
   * Shares the lock with player creation, so a release cannot run partway through building a
   * player.
   */
  public void release() {
    synchronized (TimeAnnouncer.this) {
      if (player != null) {
        player.stop();
        player.release();
        player = null;
      }
    }
  }

  /**
   * Restarts a paused player; it does nothing between clips, when player is null.
   */
  public void resume() {
    if (player != null) {
      player.start();
    }
  }

}

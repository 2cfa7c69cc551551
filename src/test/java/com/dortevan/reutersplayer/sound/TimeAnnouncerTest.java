/*
 * Pins the Joda clock to 09:41 so the announcer picks a known asset, and makes every media file
 * report a short length to Robolectric's MediaPlayer. It then advances the main looper so playback
 * finishes. At that point the sequence's observable emits the played file's asset path and
 * completes.
 */
package com.dortevan.reutersplayer.sound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dortevan.reutersplayer.player.VoiceOverType;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import rx.observers.TestSubscriber;

/**
 * The voice-over plays the time announcement for the current time from the assets and reports the
 * file once it has played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeAnnouncerTest {

    @After
    public void tearDown() {
        // Restores the system clock; otherwise the fixed time each test sets would leak into later
        // tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void playsTheAnnouncementOfTheCurrentTime() {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 3, 5, 9, 41).getMillis());
        // Every data source reports a 200 ms length and no preparation delay, so one simulated
        // second is enough for playback to finish.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Application app = RuntimeEnvironment.getApplication();
        TimeAnnouncer announcer = new TimeAnnouncer(app.getAssets());

        TestSubscriber<String> played = new TestSubscriber<>();
        announcer.playSequence("US", Collections.singletonList(VoiceOverType.TIME)).subscribe(played);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        played.assertNoErrors();
        // The region is in lower case and the time is hour and minute with leading zeros, so US at
        // 9:41 gives us_0941.
        played.assertValue("sounds/time/us_0941.mp3");
        played.assertCompleted();
    }

    @Test
    public void aRegionWithoutAnnouncementsLeavesTheNextOneToPlay() {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 3, 5, 9, 41).getMillis());
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        TimeAnnouncer announcer = new TimeAnnouncer(RuntimeEnvironment.getApplication().getAssets());

        TestSubscriber<String> missing = new TestSubscriber<>();
        announcer.playSequence("DE", Collections.singletonList(VoiceOverType.TIME)).subscribe(missing);
        // Checked right after subscribing, with no looper idling, so the IOException for DE
        // arrives at once.
        missing.assertError(java.io.IOException.class);

        // The same announcer is reused, so the failed DE sequence must still leave it able to play
        // the next one.
        TestSubscriber<String> played = new TestSubscriber<>();
        announcer.playSequence("US", Collections.singletonList(VoiceOverType.TIME)).subscribe(played);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        played.assertValue("sounds/time/us_0941.mp3");
    }
}

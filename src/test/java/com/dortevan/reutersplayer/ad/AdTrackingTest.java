/*
 * Loads one programme through the player's program module, hands its single advertisement to an
 * AdTracker, and moves the tracker's position across the ad by hand instead of playing any video.
 * Each position change can fire tracking calls through AdTrackerClient to the local content
 * server. The test then reads the server's request log and checks the exact set and order of
 * tracking paths.
 */
package com.dortevan.reutersplayer.ad;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dortevan.reuters.ContentServerRule;
import com.dortevan.reutersplayer.ProgrammeRecorder;
import com.dortevan.reutersplayer.interfaces.CoreModuleFactory;
import com.dortevan.reutersplayer.interfaces.CoreProgramModule;
import com.dortevan.reutersplayer.player.ReutersNowVideo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.Duration;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The programme's ad chapter carries a VAST tag; playing through the ad sends its impression,
 * start, quartile and complete tracking requests and the end impression to the content server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdTrackingTest {

    @Rule
    public final ContentServerRule content = new ContentServerRule(true);

    @After
    public void tearDown() throws Exception {
        // The tracking client answers its last request on its own thread; let it finish first.
        Thread.sleep(200);
    }

    @Test
    public void playingAnAdSendsItsVastTracking() throws Exception {
        // Goes through ProgrammeRecorder, so an error from the module fails the test here rather
        // than at the assertions.
        ReutersNowVideo video = loadProgramme();
        assertEquals(1, video.advertisements.size());
        Advertisement ad = video.advertisements.get(0);
        assertEquals(Duration.standardSeconds(30), ad.duration);

        // The tracker is driven by no player here; its position comes only from the
        // updatePlayerPosition calls below.
        AdTracker tracker = new AdTracker(new AdTrackerClient());
        tracker.setAdvertisements(video.advertisements);
        // Offsets in milliseconds from the ad's start: 5 s before it, the start itself, then 7.5,
        // 15 and 22.5 s (the quarter points of the 30 s ad), and finally 1 s past its end.
        for (long millis : new long[] {-5000, 0, 7500, 15000, 22500, 31000}) {
            tracker.updatePlayerPosition(ad.startTime.plus(millis));
        }

        List<String> expected = Arrays.asList("/tv/track?event=impression", "/tv/track?event=start",
                "/tv/track?event=firstQuartile", "/tv/track?event=midpoint", "/tv/track?event=thirdQuartile",
                "/tv/impression?secs=30&pct=100&region=US", "/tv/track?event=complete");
        List<String> tracked = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 5_000;
        // Rebuilds the list from the whole request log on each pass, so arrival order is kept. It
        // stops once as many tracking requests as expected have arrived, or after 5 s. The
        // assertion below then fails on any missing, extra or reordered request.
        while (tracked.size() < expected.size() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            tracked.clear();
            for (String path : content.getServer().getRequestedPaths()) {
                if (path.startsWith("/tv/track") || path.startsWith("/tv/impression")) {
                    tracked.add(path);
                }
            }
        }
        assertEquals(expected, tracked);
    }

    private ReutersNowVideo loadProgramme() {
        Application app = RuntimeEnvironment.getApplication();
        CoreProgramModule module = CoreModuleFactory.newInstance(app).getCoreProgramModule();
        ProgrammeRecorder recorder = new ProgrammeRecorder(module);
        module.fetchProgram("US", 15, false, null);
        recorder.await(1);
        return recorder.programmes.get(0);
    }
}

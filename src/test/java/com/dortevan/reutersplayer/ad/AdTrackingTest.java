package com.dortevan.reutersplayer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dortevan.reuters.stubs.ContentServer;
import com.dortevan.reutersplayer.data.ReutersNowListItem;
import com.dortevan.reutersplayer.interfaces.CoreModuleFactory;
import com.dortevan.reutersplayer.interfaces.CoreProgramModule;
import com.dortevan.reutersplayer.modules.DaggerWrapper;
import com.dortevan.reutersplayer.player.ReutersNowVideo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.Duration;
import org.junit.After;
import org.junit.Before;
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

    private final ContentServer server = new ContentServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        resetPlayerComponent();
    }

    @After
    public void tearDown() throws Exception {
        // The tracking client answers its last request on its own thread; let it finish first.
        Thread.sleep(200);
        server.shutdown();
        resetPlayerComponent();
    }

    @Test
    public void playingAnAdSendsItsVastTracking() throws Exception {
        ReutersNowVideo video = loadProgramme();
        assertEquals(1, video.advertisements.size());
        Advertisement ad = video.advertisements.get(0);
        assertEquals(Duration.standardSeconds(30), ad.duration);

        AdTracker tracker = new AdTracker(new AdTrackerClient());
        tracker.setAdvertisements(video.advertisements);
        for (long millis : new long[] {-5000, 0, 7500, 15000, 22500, 31000}) {
            tracker.updatePlayerPosition(ad.startTime.plus(millis));
        }

        List<String> expected = Arrays.asList("/tv/track?event=impression", "/tv/track?event=start",
                "/tv/track?event=firstQuartile", "/tv/track?event=midpoint", "/tv/track?event=thirdQuartile",
                "/tv/impression?secs=30&pct=100&region=US", "/tv/track?event=complete");
        List<String> tracked = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 5_000;
        while (tracked.size() < expected.size() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            tracked.clear();
            for (String path : server.getRequestedPaths()) {
                if (path.startsWith("/tv/track") || path.startsWith("/tv/impression")) {
                    tracked.add(path);
                }
            }
        }
        assertEquals(expected, tracked);
    }

    private ReutersNowVideo loadProgramme() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        CoreProgramModule module = CoreModuleFactory.newInstance(app).getCoreProgramModule();
        ReutersNowVideo[] video = new ReutersNowVideo[1];
        module.setOnReutersNowListener(new CoreProgramModule.OnReutersNowListener() {
            @Override
            public void onVideoReady(ReutersNowVideo ready) {
                video[0] = ready;
            }

            @Override
            public void onNewsListReady(List<ReutersNowListItem> newsList) {
            }

            @Override
            public void onFeedInvalidated() {
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }

            @Override
            public void onFeedNoChange() {
            }
        });
        module.fetchProgram("US", 15, false, null);
        long deadline = System.currentTimeMillis() + 10_000;
        while (video[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("programme loaded", video[0]);
        return video[0];
    }

    private static void resetPlayerComponent() throws Exception {
        Field component = DaggerWrapper.class.getDeclaredField("component");
        component.setAccessible(true);
        component.set(null, null);
    }
}

package com.dortevan.reutersplayer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dortevan.reuters.util.ApiHost;
import com.dortevan.reutersplayer.data.ReutersNowListItem;
import com.dortevan.reutersplayer.data.TimelineDescriptorItem;
import com.dortevan.reutersplayer.interfaces.CoreModuleFactory;
import com.dortevan.reutersplayer.interfaces.CoreProgramModule;
import com.dortevan.reutersplayer.modules.DaggerWrapper;
import com.dortevan.reutersplayer.player.ReutersNowVideo;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.joda.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An ad chapter of a programme carries a VAST document; playing through the ad sends its
 * impression, start, quartile and complete tracking requests and the end impression.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdTrackingTest {

    private final MockWebServer server = new MockWebServer();
    private final ObjectMapper mapper = new ObjectMapper();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/rest/v2/users/account")) {
                    return new MockResponse().setBody("{\"user\":{\"id\":42}}").setHeader("authorization", "token-1");
                }
                if (path.equals("/rest/v2/android/users/42/content/reutersnow/region/US/duration/15/watched")) {
                    return new MockResponse().setBody(programme());
                }
                return new MockResponse();
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        resetPlayerComponent();
    }

    @After
    public void tearDown() throws Exception {
        // The tracking client answers its last request on its own thread; let it finish first.
        Thread.sleep(200);
        System.clearProperty(ApiHost.PROPERTY);
        resetPlayerComponent();
        server.shutdown();
    }

    @Test
    public void playingAnAdSendsItsVastTracking() throws Exception {
        ReutersNowVideo video = loadProgramme();
        assertEquals(1, video.advertisements.size());

        AdTracker tracker = new AdTracker(new AdTrackerClient());
        tracker.setAdvertisements(video.advertisements);
        for (int second : new int[] {5, 10, 15, 20, 25, 31}) {
            tracker.updatePlayerPosition(Duration.standardSeconds(second));
        }

        List<String> expected = Arrays.asList("/track/impression", "/track/start", "/track/firstQuartile",
                "/track/midpoint", "/track/thirdQuartile", "/track/end?secs=20&pct=100&region=US", "/track/complete");
        List<String> tracked = new ArrayList<>();
        while (tracked.size() < expected.size()) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull("tracking requests so far: " + tracked, request);
            if (request.getPath().startsWith("/track/")) {
                assertEquals("GET", request.getMethod());
                tracked.add(request.getPath());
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

    private String programme() {
        String track = server.url("/track/").toString();
        String vast = "<VAST version=\"2.0\"><Ad id=\"a1\"><InLine><AdSystem>test</AdSystem><AdTitle>ad</AdTitle>"
                + "<Impression><![CDATA[" + track + "impression]]></Impression>"
                + "<Creatives><Creative><Linear><Duration>00:00:20</Duration><TrackingEvents>"
                + "<Tracking event=\"start\">" + track + "start</Tracking>"
                + "<Tracking event=\"firstQuartile\">" + track + "firstQuartile</Tracking>"
                + "<Tracking event=\"midpoint\">" + track + "midpoint</Tracking>"
                + "<Tracking event=\"thirdQuartile\">" + track + "thirdQuartile</Tracking>"
                + "<Tracking event=\"complete\">" + track + "complete</Tracking>"
                + "</TrackingEvents><VideoClicks><ClickThrough>https://advertiser.example/</ClickThrough>"
                + "<ClickTracking>" + track + "click</ClickTracking></VideoClicks></Linear></Creative></Creatives>"
                + "</InLine></Ad></VAST>";

        ObjectNode programme = mapper.createObjectNode();
        programme.put("duration", 60);
        programme.put("personalizationType", "none");
        ObjectNode stream = programme.putArray("resources").addObject();
        stream.put("type", "videostream");
        stream.put("uri", server.url("/hls/programme.m3u8").toString());
        stream.put("protocol", "HLS");
        ArrayNode items = programme.putArray("items");
        item(items, 1, TimelineDescriptorItem.Type.STORY, 0, 10);
        ObjectNode ad = item(items, 2, TimelineDescriptorItem.Type.AD, 10, 20);
        ad.put("vastTag", vast);
        ad.put("impressionUrl", track + "end?secs={viewsecs}&pct={viewpercent}&region={region}");
        item(items, 3, TimelineDescriptorItem.Type.STORY, 30, 30);

        ObjectNode response = mapper.createObjectNode();
        response.set("entity", programme);
        return response.toString();
    }

    private static ObjectNode item(ArrayNode items, long id, TimelineDescriptorItem.Type type, int start, int duration) {
        ObjectNode item = items.addObject();
        item.put("id", id);
        item.put("parentNsId", "ns-" + id);
        item.put("guid", "guid-" + id);
        item.put("title", "Item " + id);
        item.put("type", type.name());
        item.put("startTime", start);
        item.put("duration", duration);
        return item;
    }

    private static void resetPlayerComponent() throws Exception {
        Field component = DaggerWrapper.class.getDeclaredField("component");
        component.setAccessible(true);
        component.set(null, null);
    }
}

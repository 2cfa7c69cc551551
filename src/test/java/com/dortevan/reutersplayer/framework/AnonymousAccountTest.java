package com.dortevan.reutersplayer.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dortevan.reuters.util.ApiHost;
import com.dortevan.reutersplayer.data.ReutersNowListItem;
import com.dortevan.reutersplayer.interfaces.CoreModuleFactory;
import com.dortevan.reutersplayer.interfaces.CoreProgramModule;
import com.dortevan.reutersplayer.modules.DaggerWrapper;
import com.dortevan.reutersplayer.player.ReutersNowVideo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The TV services are used as an anonymous user: the account is created once, and the token the
 * service answers with is sent on the later requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnonymousAccountTest {

    private final MockWebServer server = new MockWebServer();
    private final List<ReutersNowVideo> programmes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/rest/v2/users/account")) {
                    return new MockResponse().setBody("{\"user\":{\"id\":7}}").setHeader("authorization", "token-7");
                }
                return new MockResponse().setBody("{\"entity\":{\"items\":[],\"resources\":[],\"duration\":0}}");
            }
        });
        server.start();
        System.setProperty(ApiHost.PROPERTY, server.url("/").toString());
        resetPlayerComponent();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiHost.PROPERTY);
        resetPlayerComponent();
        server.shutdown();
    }

    @Test
    public void createsTheAccountOnceAndSendsItsToken() throws Exception {
        CoreProgramModule module = CoreModuleFactory.newInstance(RuntimeEnvironment.getApplication()).getCoreProgramModule();
        module.setOnReutersNowListener(new CoreProgramModule.OnReutersNowListener() {
            @Override
            public void onVideoReady(ReutersNowVideo video) {
                programmes.add(video);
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

        module.fetchProgram("XW", 30, false, null);
        awaitProgrammes(1);
        module.fetchProgram("XW", 30, false, null);
        awaitProgrammes(2);

        RecordedRequest account = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/rest/v2/users/account", account.getPath());
        String body = account.getBody().readUtf8();
        assertTrue(body, body.matches("\\{\"email\":\"[0-9a-f-]{36}@anonymous\\.player\\.example\"\\}"));
        for (int i = 0; i < 2; i++) {
            RecordedRequest programme = server.takeRequest(1, TimeUnit.SECONDS);
            assertEquals("/rest/v2/android/users/7/content/reutersnow/region/XW/duration/30/watched", programme.getPath());
            assertEquals("token-7", programme.getHeader("Authorization"));
        }
        assertEquals(3, server.getRequestCount());
    }

    private void awaitProgrammes(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (programmes.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, programmes.size());
    }

    private static void resetPlayerComponent() throws Exception {
        Field component = DaggerWrapper.class.getDeclaredField("component");
        component.setAccessible(true);
        component.set(null, null);
    }
}

package com.dortevan.reutersplayer.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import java.util.List;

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

    private final ContentServer server = new ContentServer();
    private final List<ReutersNowVideo> programmes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        resetPlayerComponent();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        resetPlayerComponent();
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
        module.fetchProgram("XW", 15, false, null);
        awaitProgrammes(2);

        assertEquals(1, server.getAccountCount());
        List<RecordedRequest> requests = new ArrayList<>();
        for (RecordedRequest request : server.getRecordedRequests()) {
            if (request.getPath().startsWith("/rest/")) {
                requests.add(request);
            }
        }
        assertEquals(3, requests.size());
        RecordedRequest account = requests.get(0);
        assertEquals("/rest/v2/users/account", account.getPath());
        String userPath = requests.get(1).getPath();
        assertTrue(userPath, userPath.matches("/rest/v2/android/users/\\d+/content/reutersnow/region/XW/duration/30/watched"));
        long userId = Long.parseLong(userPath.split("/")[5]);
        assertEquals(server.token(userId), requests.get(1).getHeader("Authorization"));
        assertTrue(requests.get(2).getPath().endsWith("/region/XW/duration/15/watched"));
        assertEquals(server.token(userId), requests.get(2).getHeader("Authorization"));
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

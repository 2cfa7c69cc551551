/*
 * Drives the program module directly for region XW, fetching twice with different lengths. It then
 * checks the traffic the local server recorded under /rest/: one account creation, then one
 * watched-programme request per fetch. Each of those requests must carry the token the server
 * issued for that account's user id.
 */
package com.dortevan.reutersplayer.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dortevan.reuters.ContentServerRule;
import com.dortevan.reutersplayer.ProgrammeRecorder;
import com.dortevan.reutersplayer.interfaces.CoreModuleFactory;
import com.dortevan.reutersplayer.interfaces.CoreProgramModule;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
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

    @Rule
    public final ContentServerRule content = new ContentServerRule(true);

    @Test
    public void createsTheAccountOnceAndSendsItsToken() throws Exception {
        CoreProgramModule module = CoreModuleFactory.newInstance(RuntimeEnvironment.getApplication()).getCoreProgramModule();
        ProgrammeRecorder recorder = new ProgrammeRecorder(module);

        // The second fetch starts only after the first programme has arrived. await counts
        // programmes in total, hence 1 and then 2.
        module.fetchProgram("XW", 30, false, null);
        recorder.await(1);
        module.fetchProgram("XW", 15, false, null);
        recorder.await(2);

        assertEquals(1, content.getServer().getAccountCount());
        List<RecordedRequest> requests = new ArrayList<>();
        for (RecordedRequest request : content.getServer().getRecordedRequests()) {
            if (request.getPath().startsWith("/rest/")) {
                requests.add(request);
            }
        }
        // Exactly three /rest/ requests, in this order: account, 30-minute fetch, 15-minute fetch.
        // A second account request would also break this count.
        assertEquals(3, requests.size());
        RecordedRequest account = requests.get(0);
        assertEquals("/rest/v2/users/account", account.getPath());
        String userPath = requests.get(1).getPath();
        assertTrue(userPath, userPath.matches("/rest/v2/android/users/\\d+/content/reutersnow/region/XW/duration/30/watched"));
        // Splitting "/rest/v2/android/users/42/content/..." on "/" gives an empty first element,
        // so index 5 holds the user id, here 42.
        long userId = Long.parseLong(userPath.split("/")[5]);
        assertEquals(content.getServer().token(userId), requests.get(1).getHeader("Authorization"));
        assertTrue(requests.get(2).getPath().endsWith("/region/XW/duration/15/watched"));
        assertEquals(content.getServer().token(userId), requests.get(2).getHeader("Authorization"));
    }
}

package com.dortevan.reuters

import com.dortevan.reuters.stubs.ContentServer
import org.junit.rules.ExternalResource

/**
 * The content server stand-in around each test (`@get:Rule val content = ContentServerRule()`):
 * a new process, so the component is built again against the server, then the server started;
 * shut down after the test. With [resetPlayer], the TV player's graph is dropped before and after
 * too (it keeps the base URL of the server it was built with).
 */
class ContentServerRule @JvmOverloads constructor(private val resetPlayer: Boolean = false) : ExternalResource() {
    val server = ContentServer()

    override fun before() {
        UiDriver.newProcess()
        if (resetPlayer) UiDriver.resetPlayerComponent()
        server.start()
    }

    override fun after() {
        // A request the app still has in flight when the test ends can keep the server's executor
        // past MockWebServer's 5 s shutdown wait; the test's own checks are done by then.
        try {
            server.shutdown()
        } catch (e: java.io.IOException) {
            System.err.println("content server: " + e.message)
        }
        // Requests still in flight fail once the server is gone, and the app shows that on the main
        // looper (a snackbar's animation needs the test's application): let it happen in this test,
        // not in the next one's set-up.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            UiDriver.idle()
            Thread.sleep(25)
        }
        if (resetPlayer) UiDriver.resetPlayerComponent()
    }
}

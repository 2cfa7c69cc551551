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
        if (resetPlayer) UiDriver.resetPlayerComponent()
    }
}

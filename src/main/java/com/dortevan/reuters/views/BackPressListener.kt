package com.dortevan.reuters.views

/**
 * Acts as a way to communicate to the hosting Activity that the currently displayed
 * details page can still back out of itself.
 */
interface BackPressListener {

    /**
     * Callback interface for providing a hook to respond to back button presses.
     * Implementation can 'consume' the button press event by returning true.  If
     * false is returned, the back button event should be propagated by the activity.
     *
     * @return whether or not the event was consumed
     */
    fun onBackPressed(): Boolean
}

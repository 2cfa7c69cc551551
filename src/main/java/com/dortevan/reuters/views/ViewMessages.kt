package com.dortevan.reuters.views

import android.view.View

/**
 * Short messages shown on a screen's view, through SnackbarHelper. A null view shows nothing.
 */
object ViewMessages {

    fun showMessage(view: View?, message: String) {
        view ?: return
        SnackbarHelper.showMessage(view, message)
    }

    fun showError(view: View?, message: String) {
        view ?: return
        SnackbarHelper.showErrorShort(view, message)
    }
}

package com.dortevan.reuters.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.providers.ConfigurationProvider
import com.dortevan.reuters.providers.migration.LegacyMigration
import com.dortevan.reuters.util.AppPreferences
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The launcher: moves an old install's data, loads the configuration (from disk, else from the
 * server), then sends a first run to onboarding and every later run to the home screen, passing on
 * the launch intent's extras.
 */
class SplashActivity : NightModeActivity() {

    @Inject
    lateinit var cache: ConfigurationProvider

    @Inject
    lateinit var objectMapper: ObjectMapper

    @Inject
    lateinit var resourceHelper: AppPreferences

    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppComponentHolder.getInstance(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (LegacyMigration.hasLegacyDatabase(this)) migrateLegacyData() else loadConfiguration()
    }

    /**
     * An install with the old database: its saved stories, watchlist and preferences move first,
     * off the main thread. A failed move keeps the old file, so it is tried again at the next start.
     */
    private fun migrateLegacyData() {
        loading = Completable.fromAction { LegacyMigration.migrate(applicationContext) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadConfiguration() }, { loadConfiguration() })
    }

    private fun loadConfiguration() {
        findViewById<TextView>(R.id.empty_message)!!.visibility = View.GONE
        // A first run has no configuration on disk yet: it is downloaded.
        if (resourceHelper.isOnboardingCompleted && cache.initFromLocal()) {
            proceed()
            return
        }
        loading = cache.subscribeRemote(object : DisposableCompletableObserver() {
            override fun onComplete() {
                proceed()
            }

            override fun onError(e: Throwable) {
                showError()
            }
        })
    }

    private fun showError() {
        val message = findViewById<TextView>(R.id.empty_message)!!
        message.setText(R.string.error_offline_unable_to_load_content)
        message.visibility = View.VISIBLE
        message.setOnClickListener { loadConfiguration() }
    }

    private fun proceed() {
        if (isFinishing) return
        if (resourceHelper.isOnboardingCompleted) {
            HomePageActivity.start(this, intent)
        } else {
            OnboardingActivity.start(this, intent)
        }
        finish()
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }
}

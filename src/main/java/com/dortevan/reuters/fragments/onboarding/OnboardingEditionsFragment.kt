/*
 * Runs the onboarding step where the user picks a news edition from a list sorted by name. The
 * list comes from the injected configProvider, and the adapter is given the position of the
 * provider's current edition. Picking a row passes that edition's keyword to
 * configProvider.switchEdition. The continue button sends a navigate event and asks
 * OnboardingActivity for the next page. Injection in onCreate must finish before onViewCreated,
 * because building the list reads configProvider.
 */
package com.dortevan.reuters.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.R
import com.dortevan.reuters.adapter.onboarding.EditionAdapter
import com.dortevan.reuters.activities.OnboardingActivity
import com.dortevan.reuters.cnjp.R as CnjpR
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.framework.analytics.NavigateAnalytics
import com.dortevan.reuters.framework.analytics.PageViewTracker
import com.dortevan.reuters.framework.analytics.ScreenType
import com.dortevan.reuters.models.configuration.Edition
import com.dortevan.reuters.providers.ConfigurationProvider
import java.text.Collator
import java.util.Comparator
import javax.inject.Inject

class OnboardingEditionsFragment : Fragment(), EditionAdapter.OnEditionSelectedListener {

    private var editionsAdapter: EditionAdapter? = null

    @Inject
    lateinit var configProvider: ConfigurationProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before onViewCreated. Reading the lateinit configProvider any earlier would
        // throw UninitializedPropertyAccessException.
        AppComponentHolder.getInstance(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(CnjpR.layout.fragment_onboarding_editions, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view, so the listener is detached to stop row clicks from
        // reaching a fragment with no view.
        editionsAdapter?.setListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEditionList()
        view.findViewById<TextView>(R.id.button_continue)!!.setOnClickListener {
            finishOnboarding()
        }
    }

    override fun onEditionSelected(edition: Edition?) {
        // A null edition or null keyword is ignored, so no switch happens.
        edition?.keyword?.let { configProvider.switchEdition(it) }
    }

    private fun finishOnboarding() {
        (activity as? OnboardingActivity)?.let {
            sendOnboardingAnalytics()
            it.nextPage()
        }
    }

    private fun setupEditionList() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recycler!!.layoutManager = LinearLayoutManager(context)
        val collator = Collator.getInstance()
        // PRIMARY strength compares base letters only, so names differing just in case or accents
        // sort as equal.
        collator.strength = Collator.PRIMARY
        val editions = configProvider.editions.sortedWith(EditionNameComparator(collator))
        val currentEdition = configProvider.edition
        // Example: sorted [Africa, Brazil, India] with current India gives 2. The result is -1
        // when no keyword matches.
        val index = editions.indexOfFirst { it.keyword == currentEdition?.keyword }
        editionsAdapter = EditionAdapter(editions, index)
        editionsAdapter!!.setListener(this)
        recycler!!.adapter = editionsAdapter
    }

    private fun sendOnboardingAnalytics() {
        val navigateAnalytics = NavigateAnalytics()
        navigateAnalytics.fromItemId = "edition"
        navigateAnalytics.toItemId = "feeds"
        navigateAnalytics.fromContentType = ScreenType.ONBOARIDING
        navigateAnalytics.toContentType = ScreenType.ONBOARIDING

        PageViewTracker.trackNavigate(navigateAnalytics)
    }

    /**
     * Orders editions by display name through the locale collator. sortedWith is stable, so equal
     * names keep their provider order.
     */
    private class EditionNameComparator(private val collator: Collator) : Comparator<Edition> {

        override fun compare(lhs: Edition, rhs: Edition): Int = collator.compare(lhs.name, rhs.name)
    }

    companion object {

        /**
         * OnboardingFeedsFragment uses this as the child-fragment tag when it handles back
         * presses.
         */
        const val ONBOARDING_EDITIONS_KEY = "onboarding_editions"
    }
}

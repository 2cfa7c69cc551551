/*
 * Drives the markets tab of the home screen through Robolectric activities against the server of
 * ContentServerRule: the stocks list, a quote's detail page, the watchlist and its edit mode, the
 * company search, and the watchlist after a new process. Rows are found by walking the view tree
 * and matching shown text, and every check polls with waitUntil because quotes come in after the
 * screen is up. Activities the app starts are caught with nextStarted and built by hand from that
 * intent. Each test reaches its page the same way: onboarding, the markets item of the bottom
 * navigation, then the child fragment of NavTabFragment that holds the page. The watchlist is
 * checked on screen and, in places, in the dataProvider that stores the watched RICs.
 */
package com.dortevan.reuters.markets

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.ContentServerRule
import com.dortevan.reuters.UiDriver.app
import com.dortevan.reuters.UiDriver.allViews
import com.dortevan.reuters.UiDriver.click
import com.dortevan.reuters.UiDriver.newProcess
import com.dortevan.reuters.UiDriver.nextStarted
import com.dortevan.reuters.UiDriver.startThroughOnboarding
import com.dortevan.reuters.UiDriver.waitUntil
import com.dortevan.reuters.activities.HomePageActivity
import com.dortevan.reuters.activities.MarketDetailPage
import com.dortevan.reuters.activities.SplashActivity
import com.dortevan.reuters.activities.WatchListSearchActivity
import com.dortevan.reuters.adapter.WatchlistAdapter
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.fragments.MarketsFragment
import com.dortevan.reuters.fragments.NavTabFragment
import com.dortevan.reuters.fragments.WatchListFragment
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.views.ImageCheckBox
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The markets tab of the home screen against the content server stand-in: the stocks tab's quotes
 * (a row opens its quote), the watchlist (default RICs, reorder and removal kept across a restart),
 * the company search that adds a symbol, the quote detail page that watches and unwatches it, and
 * an unknown symbol.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that every watchlist row is laid out.
@Config(qualifiers = "h2000dp")
class MarketsTest {
    /**
     * The rule's server records the paths the app requests, which the unknown-symbol test reads to
     * check the lookup query.
     */
    @get:Rule val content = ContentServerRule()

    @Test
    fun stocksTabListsItsQuotesWithPriceAndChange() {
        val stocks = marketsPage<MarketsFragment>(openMarketsTab())
        // Waiting for a price rather than a name means the quotes, not only the names, have been
        // bound.
        waitUntil { texts(stocks).contains("195.42") }
        // Each row: name, last price, net change, percent change, as the stand-in stores them.
        val rows = texts(stocks)
        // after takes the row's name and the next three shown texts, which relies on the row's
        // TextViews being walked in that order.
        assertEquals(listOf("Dow Jones Industrial Average", "36245.50", "182.30", "0.51"), rows.after("Dow Jones Industrial Average", 4))
        assertEquals(listOf("Apple Inc", "195.42", "2.11", "1.09"), rows.after("Apple Inc", 4))
        assertEquals(listOf("Microsoft Corp", "371.10", "-1.25", "-0.34"), rows.after("Microsoft Corp", 4))
    }

    @Test
    fun aStockRowOpensItsQuote() {
        val stocks = marketsPage<MarketsFragment>(openMarketsTab())
        waitUntil { texts(stocks).contains("371.10") }

        // stockRow returns the parent of the name label, so the click goes to the row view itself.
        click(stockRow(stocks, "Microsoft Corp"))
        // Starting the activity is only recorded; it is built from the captured intent below so
        // the test drives its lifecycle.
        val intent = nextStarted()
        assertEquals(MarketDetailPage::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(MarketDetailPage::class.java, intent).setup().get()
        waitUntil { textIn(detail.window.decorView, "371.10") != null }
        // The symbol and net change show that the page was opened with the tapped row's quote.
        assertTrue(listOf("Microsoft Corp", "MSFT.O", "-1.25").all { textIn(detail.window.decorView, it) != null })
    }

    @Test
    fun aQuoteUnwatchedOnItsDetailPageLeavesTheWatchlistAtOnce() {
        val home = openMarketsTab()
        val watchlist = marketsPage<WatchListFragment>(home)
        // Both default rows must be present first, so the single row left at the end proves a
        // removal.
        waitUntil { names(watchlist) == listOf("Apple Inc", "Microsoft Corp") }

        // Opened from the stocks tab, the detail page holds a row object of its own.
        val stocks = marketsPage<MarketsFragment>(home)
        waitUntil { texts(stocks).contains("Microsoft Corp") }
        click(stockRow(stocks, "Microsoft Corp"))
        val detail = Robolectric.buildActivity(MarketDetailPage::class.java, nextStarted()).setup().get()
        // single() fails if the page shows any other ImageCheckBox, so this is the watch toggle.
        val watch = allViews(detail.window.decorView).filterIsInstance<ImageCheckBox>().single()
        // Checked because the quote is already on the default watchlist.
        assertTrue(watch.isChecked)
        click(watch)
        // The watchlist checked here is the one on the home screen, so the removal has to reach it
        // while the detail page is open, with no reload.
        waitUntil { names(watchlist) == listOf("Apple Inc") }
    }

    @Test
    fun watchlistShowsTheWatchedRicsAndKeepsAReorderAndARemovalAfterARestart() {
        val home = openMarketsTab()
        val watchlist = marketsPage<WatchListFragment>(home)
        // The edition's default watchlist, with the quotes of its RICs.
        waitUntil { texts(watchlist).containsAll(listOf("Apple Inc", "+1.09%", "Microsoft Corp", "-0.34%")) }
        // A third RIC, watched from elsewhere in the app, joins the list.
        AppComponentHolder.getInstance(app).dataProvider.add(
            WatchedRic("VOD.L", "VOD.L", 2, "London Stock Exchange", "LSE", null, "Vodafone Group PLC"))
        // A RIC added straight to the dataProvider must appear in the open watchlist without any
        // user action, after the two defaults.
        waitUntil { names(watchlist) == listOf("Apple Inc", "Microsoft Corp", "Vodafone Group PLC") }

        // Edit: drag Vodafone to the top, uncheck Microsoft, done.
        click(editButton(watchlist))
        val list = watchlist.requireView().findViewById<RecyclerView>(com.dortevan.reuters.R.id.fragment_ric_watch_list)!!
        // What the drag helper calls when Vodafone's row is dropped on Apple's.
        (list.adapter as WatchlistAdapter).moveItem(4, 2)
        // The removal is expected to show once the edit button is pressed a second time, which
        // ends edit mode.
        click(row(watchlist, "Microsoft Corp").findViewById<CheckBox>(R.id.check_box))
        click(editButton(watchlist))
        waitUntil { names(watchlist) == listOf("Vodafone Group PLC", "Apple Inc") }

        // A new start of the app shows the list as it was left.
        val again = restartAtMarketsTab()
        val watchlistAgain = marketsPage<WatchListFragment>(again)
        // Waiting for a change value means the quotes have loaded after the restart, not only the
        // names.
        waitUntil { texts(watchlistAgain).contains("+0.60%") }
        // The order and the removal made before the restart are both kept.
        assertEquals(listOf("Vodafone Group PLC", "Apple Inc"), names(watchlistAgain))
    }

    @Test
    fun companySearchFindsASymbolAndAddsItToTheWatchlist() {
        val home = openMarketsTab()
        val watchlist = marketsPage<WatchListFragment>(home)
        waitUntil { names(watchlist) == listOf("Apple Inc", "Microsoft Corp") }

        // The search bar at the top of the watchlist opens the company search.
        click(searchBar(watchlist))
        val intent = nextStarted()
        assertEquals(WatchListSearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(WatchListSearchActivity::class.java, intent).setup().get()
        // Setting the text is enough to run the search; no submit step is needed.
        search.findViewById<EditText>(com.dortevan.reuters.R.id.quotes_search_bar)!!.setText("VOD")
        waitUntil { textIn(search.window.decorView, "Vodafone Group PLC") != null }
        assertTrue(textIn(search.window.decorView, "VOD.L") != null)

        // findViewById returns the first add control, the one on the single result row.
        click(search.findViewById<ImageCheckBox>(com.dortevan.reuters.R.id.list_item_add))
        waitUntil { names(watchlist) == listOf("Apple Inc", "Microsoft Corp", "Vodafone Group PLC") }
        // The added RIC's quote is loaded as well as its name.
        waitUntil { texts(watchlist).contains("+0.60%") }
    }

    @Test
    fun quoteDetailPageShowsTheQuoteAndWatchingItChangesTheWatchlist() {
        val home = openMarketsTab()
        val watchlist = marketsPage<WatchListFragment>(home)
        waitUntil { names(watchlist) == listOf("Apple Inc", "Microsoft Corp") }

        // A tap on a row opens its quote.
        click(row(watchlist, "Microsoft Corp"))
        val intent = nextStarted()
        assertEquals(MarketDetailPage::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(MarketDetailPage::class.java, intent).setup().get()
        waitUntil { textIn(detail.window.decorView, "371.10") != null }
        // Besides the stocks-tab values, the percent change is shown with its sign and percent
        // mark.
        assertTrue(listOf("Microsoft Corp", "MSFT.O", "-1.25", "-0.34%").all { textIn(detail.window.decorView, it) != null })

        // The watch toggle in the toolbar: unwatch, then watch again.
        val watch = allViews(detail.window.decorView).filterIsInstance<ImageCheckBox>().single()
        assertTrue(watch.isChecked)
        click(watch)
        waitUntil { names(watchlist) == listOf("Apple Inc") }
        // The stored list drops the RIC too, not only the screen.
        assertEquals(listOf("AAPL.O"), AppComponentHolder.getInstance(app).dataProvider.get().map { it.primaryRic })
        click(watch)
        // Watching again puts the RIC back after the remaining one, restoring the default order.
        waitUntil { names(watchlist) == listOf("Apple Inc", "Microsoft Corp") }
    }

    @Test
    fun anUnknownSymbolShowsAnEmptyResultList() {
        val home = openMarketsTab()
        val watchlist = marketsPage<WatchListFragment>(home)
        waitUntil { names(watchlist).isNotEmpty() }
        click(searchBar(watchlist))
        val search = Robolectric.buildActivity(WatchListSearchActivity::class.java, nextStarted()).setup().get()
        val searchBar = search.findViewById<EditText>(com.dortevan.reuters.R.id.quotes_search_bar)!!
        val results = search.findViewById<RecyclerView>(com.dortevan.reuters.R.id.fragment_ric_watch_list)!!
        searchBar.setText("VOD")
        // A search that finds one result first, so the later empty list is a change and not a list
        // that never filled.
        waitUntil { results.adapter!!.itemCount == 1 }

        // No symbol starts with it, so the search asks the lookup for every field, which finds
        // nothing: the list empties, the spinner goes, no error line shows.
        searchBar.setText("ZZQX")
        // Both conditions together: the list must be empty after the scope=all lookup was
        // requested, not while a query is still on its way.
        waitUntil { results.adapter!!.itemCount == 0 && content.server.requestedPaths.any { "lookup=ZZQX&scope=all" in it } }
        waitUntil { search.findViewById<View>(com.dortevan.reuters.R.id.loading_spinner)!!.visibility == View.GONE }
        // childCount confirms that no row views are left laid out once the adapter emptied.
        assertEquals(0, results.childCount)
        assertEquals(View.GONE, search.findViewById<View>(com.dortevan.reuters.R.id.error_title)!!.visibility)
        // The failed search left the stored watchlist as it was.
        assertEquals(listOf("AAPL.O", "MSFT.O"), AppComponentHolder.getInstance(app).dataProvider.get().map { it.primaryRic }.sorted())
    }

    // ---- the markets tab ------------------------------------------------------------------------

    private fun openMarketsTab(): HomePageActivity = selectMarkets(startThroughOnboarding())

    private fun restartAtMarketsTab(): HomePageActivity {
        // After newProcess the splash screen is run only for the HomePageActivity intent it
        // starts; the home screen built from that intent must show what the earlier run stored.
        newProcess()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return selectMarkets(Robolectric.buildActivity(HomePageActivity::class.java, nextStarted()).setup().get())
    }

    private fun selectMarkets(home: HomePageActivity): HomePageActivity {
        // The wait below confirms by its title that this item id selects the Markets item.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = 1
        waitUntil { home.getSelectedNavigationItem()?.title == "Markets" }
        return home
    }

    /**
     * The page is a child fragment of a NavTabFragment, so the search goes one level down and
     * waits until a fragment of type T has a view; reified lets filterIsInstance use T at run
     * time.
     */
    private inline fun <reified T : Fragment> marketsPage(home: HomePageActivity): T {
        var page: T? = null
        waitUntil {
            page = home.supportFragmentManager.fragments.filterIsInstance<NavTabFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull { it.view != null }
            page != null
        }
        return page!!
    }

    /**
     * Only shown views count, so text inside hidden views is ignored; null means no exact match.
     */
    private fun textIn(root: View, text: String): TextView? =
        allViews(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /**
     * All shown texts of the page in view-tree order, the order that after depends on.
     */
    private fun texts(page: Fragment): List<String> =
        allViews(page.requireView()).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** The stocks tab's row that names the item. */
    private fun stockRow(stocks: Fragment, name: String): View = textIn(stocks.requireView(), name)!!.parent as View

    /**
     * When first is missing, indexOf gives -1 and drop rejects the negative count with an
     * exception, failing the test.
     */
    private fun List<String>.after(first: String, count: Int) = drop(indexOf(first)).take(count)

    /** The watchlist rows' names, top to bottom. */
    private fun names(watchlist: Fragment): List<String> = rows(watchlist).map { row ->
        allViews(row).filterIsInstance<TextView>().first().text.toString()
    }

    private fun rows(watchlist: Fragment): List<View> {
        val list = watchlist.requireView().findViewById<RecyclerView>(com.dortevan.reuters.R.id.fragment_ric_watch_list)!!
        // Only children holding a check box count as rows, which leaves out the search bar; only
        // children laid out now are seen.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.check_box) != null }
    }

    /**
     * first throws NoSuchElementException when no row shows the name, failing the test.
     */
    private fun row(watchlist: Fragment, name: String): View = rows(watchlist).first { row ->
        allViews(row).filterIsInstance<TextView>().any { it.text.toString() == name }
    }

    private fun editButton(watchlist: Fragment): View = watchlist.requireView().findViewById(R.id.edit_text)!!

    /**
     * The search bar is the list's first child, which holds only while the list is scrolled to the
     * top.
     */
    private fun searchBar(watchlist: Fragment): View {
        val list = watchlist.requireView().findViewById<RecyclerView>(com.dortevan.reuters.R.id.fragment_ric_watch_list)!!
        return list.getChildAt(0)
    }
}

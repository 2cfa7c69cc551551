/*
 * A company search screen: text typed into the search bar is debounced, checked for length and
 * passed to WatchListPresenter.search, and results come back through showRics or onError to fill a
 * WatchlistSearchAdapter inside a RecyclerView. When a row is toggled, the adapter calls back
 * here, and the change is sent to the presenter as an add or a remove. Changes to the watch list
 * reported by WatchedRicManager update the added state of the matching visible row, found by its
 * index in allTheRics. onCreate must inject and attach the presenter before onViewCreated builds
 * the adapter and the listeners, and the manager listener is active only between onStart and
 * onStop.
 */
package com.dortevan.reuters.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.App
import com.dortevan.reuters.R
import com.dortevan.reuters.adapter.WatchlistSearchAdapter
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.markets.WatchedRic
import com.dortevan.reuters.presenters.SearchResultsView
import com.dortevan.reuters.presenters.WatchListPresenter
import com.dortevan.reuters.providers.WatchedRicManager
import com.dortevan.reuters.viewmodel.market.Ric
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CompanySearchFragment : Fragment(), SearchResultsView, WatchedRicManager.WatchedRicListener,
        WatchlistSearchAdapter.WatchlistListener {

    /**
     * Holds only the latest toggle subscription: each onItemToggled call overwrites it, and
     * onDestroy disposes whatever is stored at that point.
     */
    private var disposable: Disposable? = null
    /**
     * A query shorter than this, such as "a", never reaches the presenter; isValidQuery clears the
     * list for it instead.
     */
    private val MINIMUM_TEXT_LENGTH = 2
    /**
     * Quiet period for the debounce: only the text left after 800 ms without a new keystroke is
     * searched.
     */
    private val DELAY_AFTER_TYPING_MILLISECONDS = 800L
    /**
     * Receives every non-empty edit from the text watcher; the debounced chain built in
     * setSearchTextChangedListener is its subscriber.
     */
    private val editTextBehaviourSubject = BehaviorSubject.create<String>()
    private lateinit var watchListPresenter: WatchListPresenter
    private var searchWatchlistAdapter: WatchlistSearchAdapter? = null
    /**
     * Filled from the same list that showRics hands to the adapter, so an index here is used
     * directly as an adapter position.
     */
    private val allTheRics = mutableListOf<Ric>()


    @Inject
    lateinit var watchListProvider: WatchedRicManager


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val items = mutableListOf<Ric>()
        // The adapter starts with an empty list and this fragment as its toggle listener; rows
        // appear only after showRics.
        searchWatchlistAdapter = WatchlistSearchAdapter(context, com.dortevan.reuters.cnjp.R.layout.list_item_watchlist_search, items, this)
        setInputMode()
        view.findViewById<TextView>(R.id.error_title)!!.visibility = View.GONE
        view.findViewById<ImageView>(R.id.quotes_search_clear)?.setOnClickListener {
            resetSearch()
        }

        view.findViewById<EditText>(R.id.quotes_search_bar)?.let {
            setSearchTextChangedListener()

            // The editor action only hides the keyboard and returns true to consume the event;
            // searching is driven by the text watcher alone.
            it.setOnEditorActionListener { _, _, _ ->
                val inputManager = this@CompanySearchFragment.context?.getSystemService(
                        Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                        it.windowToken, 0)
                return@setOnEditorActionListener true
            }
        }

        setAdapterForWatchlistSearch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(com.dortevan.reuters.cnjp.R.layout.fragment_watchlist_search, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onStart, which uses watchListProvider.
        AppComponentHolder.getInstance(App.getInstance()).inject(this)
        watchListPresenter = WatchListPresenter.FACTORY.getInstance()
        // Attaching this fragment as the view is what routes search results to showRics and
        // onError.
        watchListPresenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        watchListProvider.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        watchListProvider.removeListener(this)
    }

    override fun onAdded(item: WatchedRic) {
        onWatchlistChanged(item, true)
    }

    override fun onRemoved(item: WatchedRic) {
        onWatchlistChanged(item, false)
    }

    override fun onItemToggled(ric: Ric) {
        // The add or remove call is made on the main thread because of observeOn; subscribeOn only
        // affects where just() emits. isAdded is read as the requested state: true adds and false
        // removes.
        disposable = Single.just(ric)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { activeRic ->
                    if (activeRic.isAdded) {
                        addRicToWatchedList(activeRic)
                    } else {
                        removeRicFromWatchedList(activeRic)
                    }
                }

    }

    private fun onWatchlistChanged(ric: WatchedRic, added: Boolean) {
        // For example, if the changed primaryRic is the fourth result, index 3 is used; a RIC that
        // is not among the current results gives -1 and is ignored.
        val index = findIndexOfWatchedList(ric.primaryRic)
        if (index == -1) return

        // findViewHolderForAdapterPosition yields no holder for rows that are not laid out, so
        // off-screen rows are not updated here.
        val viewHolder = requireView().findViewById<RecyclerView>(R.id.fragment_ric_watch_list)!!
                .findViewHolderForAdapterPosition(index)

        run {
            if (viewHolder is WatchlistSearchAdapter.WatchlistViewHolder) {
                viewHolder.updateAdded(added)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener again covers the case where onStop did not run, and disposing ends
        // the last toggle subscription.
        watchListProvider.removeListener(this)
        disposable?.dispose()
    }

    private fun resetSearch() {
        requireView().findViewById<TextView>(R.id.error_title)!!.visibility = View.GONE
        view?.findViewById<EditText>(R.id.quotes_search_bar)?.setText("")
        resetSearchList()
    }

    private fun resetSearchList() {
        searchWatchlistAdapter?.clear()
        searchWatchlistAdapter?.notifyDataSetChanged()

    }

    private fun setInputMode() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun showRics(items: List<Ric>) {
        val filteredRics: CompanySearchResponse = CompanySearchResponse(items)
        view?.findViewById<ProgressBar>(R.id.loading_spinner)?.visibility = View.GONE

        // Only primary RIC identifiers are passed, so the adapter can match each result against
        // the watched set.
        val watchedRicsList = watchListPresenter.getWatchedRics().map { it.primaryRic }.toList()
        allTheRics.clear()
        allTheRics.addAll(filteredRics.ricList)
        requireView().findViewById<TextView>(R.id.error_title)!!.visibility = View.GONE
        searchWatchlistAdapter?.updateWatchedRics(filteredRics.ricList, watchedRicsList)
    }

    override fun onListChanged(items: List<WatchedRic>) {
    }

    override fun onError() {
        view?.findViewById<ProgressBar>(R.id.loading_spinner)?.visibility = View.GONE
        resetSearchList()
        val filteredRics: CompanySearchResponse = CompanySearchResponse(emptyList())
        val errorText = requireView().findViewById<TextView>(R.id.error_title)
        errorText!!.visibility = View.VISIBLE
        val errorString = getString(com.dortevan.reuters.cnjp.R.string.search_no_results_message)

        // The no-results resource is formatted with the current search bar text as its argument.
        errorText!!.text = String.format(errorString, view?.findViewById<EditText>(R.id.quotes_search_bar)?.text)
    }

    private fun setSearchTextChangedListener() {
        requireView().findViewById<EditText>(R.id.quotes_search_bar)!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is shown only when the text has non-blank content.
                view?.findViewById<ImageView>(R.id.quotes_search_clear)?.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
                // Empty text clears the list at once, bypassing the subject and its debounce.
                if (TextUtils.isEmpty(s)) {
                    resetSearchList()

                } else {

                    editTextBehaviourSubject.onNext(s.toString())
                }
            }


            override fun afterTextChanged(s: Editable?) {

            }


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
        // The debounce runs on RxJava's default timer scheduler, so the chain moves to the main
        // thread for isValidQuery, which touches views, and then to io for the presenter search.
        // For example, typing "ab" and pausing 800 ms emits "ab", which passes the length check.
        editTextBehaviourSubject.debounce(DELAY_AFTER_TYPING_MILLISECONDS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).filter { query ->
            return@filter isValidQuery(query)
        }.observeOn(Schedulers.io())
                .subscribe(getSearchObserver())
    }


    /**
     * Responsible for getting proper layout manager to the search adapter
     */
    private fun setAdapterForWatchlistSearch() {
        requireView().findViewById<RecyclerView>(R.id.fragment_ric_watch_list)!!
                .addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.fragment_ric_watch_list)!!.layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.fragment_ric_watch_list)!!.adapter = searchWatchlistAdapter
    }

    private fun addRicToWatchedList(ric: Ric) {
        // The presenter's return value becomes the row's added flag.
        ric.isAdded = watchListPresenter.addRic(ric)
    }

    private fun removeRicFromWatchedList(ric: Ric) {
        // A true result from removeRic sets isAdded to false; a false result leaves the row marked
        // as added.
        ric.isAdded = !watchListPresenter.removeRic(ric)
    }

    private fun findIndexOfWatchedList(primaryRic: String): Int {
        // A linear scan that returns the first result whose primaryRic matches.
        allTheRics.forEachIndexed { index, mRic ->

            if (mRic.primaryRic == primaryRic) {
                return index
            }
        }

        return -1
    }


    /**
     * Each debounced, valid query triggers one presenter search; errors and completion are
     * ignored.
     */
    private fun getSearchObserver(): DisposableObserver<String> {
        return object : DisposableObserver<String>() {

            override fun onNext(value: String) {
                watchListPresenter.search(searchString = value)
            }

            override fun onError(e: Throwable) {}

            override fun onComplete() {

            }
        }
    }

    /**
     * Beyond checking the length, this has side effects: a short query clears the list, and a
     * valid one shows the spinner, which showRics or onError hides later.
     */
    private fun isValidQuery(query: String): Boolean {

        if(query.length < MINIMUM_TEXT_LENGTH) {
            resetSearchList()
            return false
        }
        (view?.findViewById<ProgressBar>(R.id.loading_spinner))?.visibility = View.VISIBLE
        return true
    }

    /**
     * Wraps the result list; showRics reads ricList from it.
     */
    class CompanySearchResponse(val ricList: List<Ric>)
}

/*
 * Epoxy row that holds a nested vertical RecyclerView of templates, driven by its own
 * TemplatesController. Callers set the templates through withTemplates, and optionally a node
 * item, before bind. bind creates a new controller, picks its column count from device type and
 * preferences, stamps the node item on each template and submits the list. After that,
 * submitTemplates pushes replacement data, and attaching records the controller's first model,
 * which toString reports.
 */
package com.dortevan.reuters.viewmodel

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.framework.AppComponentHolder
import com.dortevan.reuters.models.Template
import com.dortevan.reuters.models.configuration.NodeItem
import com.dortevan.reuters.util.AppPreferences
import com.dortevan.reuters.util.DeviceUtils
import com.dortevan.reuters.viewmodel.controllers.TemplatesController
import javax.inject.Inject

class RelatedWireListModel : EpoxyModel<FrameLayout>() {

    @Inject
    lateinit var preferenceManager: AppPreferences

    init {
        // Injection runs at construction, so preferenceManager is set before any bind.
        AppComponentHolder.getInstance(App.getInstance()).inject(this)
    }

    private var nodeItem: NodeItem? = null
    var templates = mutableListOf<Template>()
    var firstModel: EpoxyModel<*>? = null
        private set

    private var controller: TemplatesController? = null

    fun setNodeItem(nodeItem: NodeItem) {
        this.nodeItem = nodeItem
    }

    fun withTemplates(listOfTemplates: List<Template>): RelatedWireListModel {
        // Clears and refills the same list instance rather than replacing it.
        this.templates.clear()
        templates.addAll(listOfTemplates)
        return this
    }

    fun submitTemplates(templates: List<Template>) {
        // Does nothing until the first bind creates a controller.
        controller?.setData(templates)
    }

    override fun onViewAttachedToWindow(view: FrameLayout) {
        super.onViewAttachedToWindow(view)
        // Returns early when the row is unbound or the controller has no adapter; an empty model
        // list leaves the earlier firstModel in place.
        val models = controller?.adapter?.copyOfModels ?: return

        if (models.size > 0) {
            firstModel = models[0]
        }
    }

    override fun toString(): String {
        // Returns the class of the first nested model, or "Not found" before any attach has
        // recorded one.
        return firstModel?.javaClass?.toString() ?: "Not found"
    }


    override fun bind(view: FrameLayout) {
        super.bind(view)

        val recycler = view.findViewById<RecyclerView>(R.id.related_wire_item_list)!!
        // A tablet gets 2 even with the text-only feed on; a text-only phone gets 1, and any other
        // case gets 0.
        val columns = when {
            DeviceUtils.isTablet(view.context) -> 2
            preferenceManager.isTextOnlyFeed -> 1
            else -> 0
        }

        // Each bind creates a new controller and adapter, and the earlier ones are dropped.
        controller = TemplatesController(columns).also {
            recycler.setAdapter(it.adapter)
            recycler.layoutManager = LinearLayoutManager(view.context)
            nodeItem?.let { navItem ->
                templates.forEach {
                    // Mutates the templates in place, so every template ends up sharing the same
                    // node item.
                    it.nodeItem = navItem
                }
            }

            it.setData(templates)
        }

    }

    override fun getDefaultLayout(): Int {
        return R.layout.related_wireitem_list
    }
}

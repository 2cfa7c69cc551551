/*
 * Adapts a list of market items for a spinner. Each row shows the string resource named by the
 * item's mName, and the row's down arrow is hidden. The text comes through a lookup by resource
 * name.
 */
package com.dortevan.reuters.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.markets.MarketItems

class CurrencyLabelSpinnerAdapter(
    val currencies: List<MarketItems>,
    @LayoutRes private val layoutRes: Int,
    private val context: Context
) : BaseAdapter() {

    // Resolves a string resource by its name.
    private fun getStringByName(context: Context, name: String): String {
        // getIdentifier returns 0 when no string has that name, and getString then throws
        // Resources.NotFoundException.
        return context.getString(context.resources.getIdentifier(name, "string", context.packageName))
    }

    override fun getCount(): Int {
        return currencies.size
    }

    override fun getItem(position: Int): MarketItems {
        return currencies[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an id follows the list order rather than the item.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when one is given, otherwise inflates the layout; the layout must
        // hold both ids used below or the !! throws.
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutRes, parent, false)

        val currView = view.findViewById<TextView>(R.id.currency_spinner_label)!!
        currView.text = getStringByName(view.context, getItem(position).mName)

        val arrow = view.findViewById<View>(R.id.currency_spinner_down_arrow)!!
        arrow.visibility = View.GONE
        return view
    }

}

/*
 * Backs a spinner with market items, showing for each row the string resource whose name equals
 * the item's mName and hiding the row's down arrow. A row is inflated from the given layout only
 * when no recycled view is passed in.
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

class CurrencySpinnerAdapter(
    val currencies: List<MarketItems>,
    @param:LayoutRes private val layoutRes: Int,
    private val context: Context
) : BaseAdapter() {

    override fun getCount(): Int {
        return currencies.size
    }

    override fun getItem(position: Int): MarketItems {
        return currencies[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView ?: LayoutInflater.from(context).inflate(layoutRes, parent, false)

        val currView = view.findViewById<TextView>(R.id.currency_spinner_label)!!
        val resources = view.context.resources
        // An item whose mName is "x" shows the text of R.string.x; a name with no such resource
        // gives id 0, and getString then throws.
        val labelId = resources.getIdentifier(getItem(position).mName, "string", view.context.packageName)
        currView.text = view.context.getString(labelId)

        // Both ids must exist in the layout, otherwise the !! throws.
        val arrow = view.findViewById<View>(R.id.currency_spinner_down_arrow)!!
        arrow.visibility = View.GONE
        return view
    }

}

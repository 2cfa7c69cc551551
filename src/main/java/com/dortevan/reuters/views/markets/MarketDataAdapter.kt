/*
 * Adapts one JsonQuote into a list of label-and-value rows. The label array, and with it the item
 * count, depends on whether the quote is a STOCK. The init block builds a position-to-RowType map
 * from the enum in declaration order and skips stock-only rows for other types. Binding a position
 * sets the label from the array and the value from the quote field that the mapped RowType names,
 * through MarketTextFormatter.
 */
package com.dortevan.reuters.views.markets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.adapter.BaseViewHolder
import com.dortevan.reuters.models.markets.JsonQuote
import com.dortevan.reuters.util.MarketTextFormatter
import java.util.HashMap

class MarketDataAdapter(context: Context, private val quote: JsonQuote) :
    RecyclerView.Adapter<MarketDataAdapter.MarketDataViewHolder>() {

    /**
     * The item count comes from this array, so its entries must follow the RowType order that the
     * init block assigns.
     */
    private val labels = if (quote.instrumentType == JsonQuote.InstrumentType.STOCK) {
        context.resources.getStringArray(R.array.market_data_items_stock)
    } else {
        context.resources.getStringArray(R.array.market_data_items_index)
    }
    /**
     * Maps each adapter position to the row type drawn there; it is filled once in init and not
     * changed afterwards.
     */
    private val rows = HashMap<Int, RowType>()

    init {
        // Stock-only rows are left out for other instrument types
        for (rowType in RowType.values()) {
            // Using the current size as the key packs positions from 0 without gaps: a stock gets
            // 0 PRV_CLOSE, 1 OPEN, 2 VOLUME and so on up to 11 DIVIDEND, while any other type gets
            // 0 PRV_CLOSE, 1 OPEN, 2 TODAYS_HIGH through 5 YEAR_LOW.
            val i = rows.size
            when (rowType) {
                RowType.PRV_CLOSE,
                RowType.OPEN,
                RowType.TODAYS_HIGH,
                RowType.TODAYS_LOW,
                RowType.YEAR_HIGH,
                RowType.YEAR_LOW -> {
                    rows[i] = rowType
                }

                RowType.VOLUME,
                RowType.THREE_MONTH_AVG_VOLUME,
                RowType.SHARE_OUT_STANDING,
                RowType.MARKET_CAP,
                RowType.FORWARD_PE,
                RowType.DIVIDEND -> {
                    if (quote.instrumentType == JsonQuote.InstrumentType.STOCK) {
                        rows[i] = rowType
                    }
                }
            }

        }
    }

    /**
     * Counted from labels, not rows, so any label past the last mapped row is shown with no value
     * set.
     */
    override fun getItemCount(): Int = labels.size

    override fun onBindViewHolder(holder: MarketDataViewHolder, position: Int) = holder.bind(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketDataViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_market_data, parent, false)
        return MarketDataViewHolder(view)
    }

    inner class MarketDataViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView) {

        /**
         * Accepts the position as any Number and truncates it to Int; a null or non-number
         * argument throws.
         */
        override fun bind(data: Any?) {
            bind((data as Number).toInt())
        }

        fun bind(position: Int) {
            val label = itemView.findViewById<TextView>(R.id.title)!!
            label.text = labels[position]

            // Unmapped positions get no description update, so the view keeps whatever text it
            // held before.
            rows[position]?.let { rowType ->
                when (rowType) {
                    // Price rows pass false as the third argument, while the count and ratio rows
                    // below rely on the formatter's default for it.
                    RowType.PRV_CLOSE ->
                        MarketTextFormatter.setFormattedNumber(
                            itemView.findViewById(R.id.description),
                            quote.precedayClose,
                            false
                        )

                    RowType.OPEN ->
                        MarketTextFormatter.setFormattedNumber(
                            itemView.findViewById(R.id.description),
                            quote.open,
                            false
                        )

                    // Volumes go through setNumberText instead of setFormattedNumber.
                    RowType.VOLUME ->
                        MarketTextFormatter.setNumberText(
                            itemView.findViewById(R.id.description),
                            quote.volume
                        )

                    RowType.THREE_MONTH_AVG_VOLUME ->
                        MarketTextFormatter.setNumberText(
                            itemView.findViewById(R.id.description),
                            quote.avgVolume
                        )

                    RowType.TODAYS_HIGH ->
                        MarketTextFormatter.setFormattedNumber(
                            itemView.findViewById(R.id.description),
                            quote.highDay,
                            false
                        )

                    RowType.TODAYS_LOW ->
                        MarketTextFormatter.setFormattedNumber(
                            itemView.findViewById(R.id.description),
                            quote.lowDay,
                            false
                        )

                    RowType.YEAR_HIGH ->
                        MarketTextFormatter.setFormattedNumber(
                            itemView.findViewById(R.id.description),
                            quote.high52Wk,
                            false
                        )

                    RowType.YEAR_LOW ->
                        MarketTextFormatter.setFormattedNumber(
                            itemView.findViewById(R.id.description),
                            quote.low52Wk,
                            false
                        )

                    RowType.SHARE_OUT_STANDING ->
                        MarketTextFormatter.setFormattedNumber(
                            itemView.findViewById(R.id.description),
                            quote.sharesOut
                        )

                    RowType.MARKET_CAP ->
                        MarketTextFormatter.setFormattedNumber(
                            itemView.findViewById(R.id.description),
                            quote.marketCap
                        )

                    RowType.FORWARD_PE ->
                        MarketTextFormatter.setFormattedNumber(
                            itemView.findViewById(R.id.description),
                            quote.priceToEarnings
                        )

                    // Joined as plain text; for example, a dividend of 0.25 and a yield of 1.8
                    // become 0.25 (1.8).
                    RowType.DIVIDEND -> {
                        val dividend = itemView.findViewById<TextView>(R.id.description)!!
                        dividend.text = quote.dividendNextQuarter + " (" + quote.`yield` + ")"
                    }
                }
            }


        }
    }

    /**
     * Declaration order decides row positions, since init walks values() in order, so reordering
     * entries moves rows unless the label arrays change to match.
     */
    private enum class RowType {
        PRV_CLOSE,
        OPEN,
        VOLUME,
        THREE_MONTH_AVG_VOLUME,
        TODAYS_HIGH,
        TODAYS_LOW,
        YEAR_HIGH,
        YEAR_LOW,
        SHARE_OUT_STANDING,
        MARKET_CAP,
        FORWARD_PE,
        DIVIDEND
    }
}

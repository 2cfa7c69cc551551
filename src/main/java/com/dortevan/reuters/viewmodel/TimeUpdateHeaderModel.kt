/*
 * Inflates a TextView header and, each time it is bound, fills it with a greeting built from the
 * current weekday and a time-of-day word. buildView inflates the layout, and bind attaches data
 * binding to that view, picks the word from the hour and sets the formatted text on the binding.
 */
package com.dortevan.reuters.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.airbnb.epoxy.EpoxyModelWithView
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.databinding.HeaderTimeUpdateBinding
import java.util.Calendar
import java.util.Locale

/**
 * Header showing a greeting for the current day and time of day.
 */
class TimeUpdateHeaderModel : EpoxyModelWithView<TextView>() {

    private var binding: HeaderTimeUpdateBinding? = null

    override fun bind(parent: TextView) {
        super.bind(parent)
        binding = DataBindingUtil.bind(parent)
        // Without a binding there is no context, and bind returns leaving the text unset.
        val theContext = binding?.root?.context ?: return
        // One reading of the clock is used for every hour check and for the weekday.
        val currentTime = Calendar.getInstance()
        // The ranges overlap and the first match wins: hour 12 gives afternoon, 17 afternoon, 20
        // evening, and 21 to 23 night.
        val dayTimeString = if (currentTime.get(Calendar.HOUR_OF_DAY) in 0..11) {
            theContext.getString(R.string.common_day_morning)
        } else if (currentTime.get(Calendar.HOUR_OF_DAY) in 12..17) {
            theContext.getString(R.string.common_day_afternoon)
        } else if (currentTime.get(Calendar.HOUR_OF_DAY) in 17..20) {
            theContext.getString(R.string.common_day_evening)
        } else {
            theContext.getString(R.string.common_day_night)
        }

        // Example: on a Monday at 9 in an English locale, the greeting format receives Monday and
        // the morning string.
        val headerText = String.format(theContext.getString(R.string.home_header_greeting),
                currentTime.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,
                        Locale.getDefault()), dayTimeString)

        binding?.setVariable(24, headerText)
    }

    override fun buildView(parent: ViewGroup): TextView {
        val inflater = LayoutInflater.from(parent.context)
        // The view is not attached to parent here; the cast requires the layout's root to be a
        // TextView.
        return inflater.inflate(
                R.layout.header_time_update,
                parent,
                false
        ) as TextView
    }
}

/*
 * Turns market quote strings and numbers into display text for TextViews and colors change values
 * by their sign. Most setters accept a null TextView and route through formatAmount, which splits
 * off any leading sign, formats the remaining magnitude with a fixed number of decimals and digit
 * grouping, and then puts the sign back. Missing values become the markets_common_no_value string
 * or a dash. Change setters call setColorForChange before setting text, so the color comes from
 * the raw string and not from the formatted one.
 */
package com.dortevan.reuters.util

import android.content.res.Resources
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.dortevan.reuters.App
import com.dortevan.reuters.cnjp.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

object MarketTextFormatter {
    @JvmStatic
    fun setAmountNoSymbol(textView: TextView?, value: Double) {
        if (textView != null) {
            // The default-locale currency format supplies the grouping and decimal digits. The
            // symbol is blanked on the DecimalFormatSymbols object, which is a copy, so it must be
            // set back for the change to take effect.
            val nf = NumberFormat.getCurrencyInstance() as DecimalFormat
            val ds = nf.decimalFormatSymbols
            ds.currencySymbol = ""
            nf.decimalFormatSymbols = ds
            val priceText = nf.format(value)
            textView.text = priceText
        }
    }

    @JvmStatic
    fun setChangeText(
        rootView: Resources,
        textView: TextView?,
        value: String?,
        addBrackets: Boolean
    ) {
        setColorForChange(rootView, textView, value)

        var strValue = "-"
        if (value != null && value.isNotEmpty()) {
            strValue = formatTwoDecimals(value, true)
        }
        strValue = String.format("", strValue)
        if (addBrackets) strValue = "($strValue)"
        if (textView != null) {
            textView.text = strValue
        }
    }

    @JvmStatic
    fun setTextWithSeparators(
        textView: TextView?,
        text: String?,
        preSeparator: String,
        postSeparator: String
    ) {
        // A null or empty text is replaced by the no-value string resource, and both separators
        // are added in either case.
        textView?.let {
            it.text =
                "$preSeparator${if (text.isNullOrEmpty()) App.getAppContext()?.resources?.getString(R.string.markets_common_no_value) else text}$postSeparator"
        }
    }

    @JvmStatic
    fun setChangeValue(
        rootView: Resources,
        textView: TextView?,
        value: String?,
        showPositiveSign: Boolean = true
    ) {
        setColorForChange(rootView, textView, value)
        if (textView != null) {
            var strValue = "-"
            if (value != null && value.isNotEmpty()) {
                // The plus sign is kept only when showPositiveSign is true. Negative values keep
                // their minus either way, because formatAmount re-adds a minus regardless of that
                // flag.
                strValue = formatTwoDecimals(addPositiveSign(value), showPositiveSign)
            }
            textView.text = strValue
        }
    }

    @JvmStatic
    fun setPriceChange(rootView: Resources, textView: TextView?, value: String?) {
        setColorForChange(rootView, textView, value)
        if (textView != null) {
            val strChange = if (value != null && value.isNotEmpty()) {
                // The amount is formatted to two decimals with the plus suppressed in
                // formatAmount.
                normalizeSign(formatAmount(addPositiveSign(value), 2, false))
            } else {
                "-"
            }
            textView.text = strChange
        }
    }

    private fun normalizeSign(value: String?): String? {
        return if (value!!.startsWith("") && value.startsWith("+")) {
            ""
        } else if (value.startsWith("") && value.startsWith("-")) {
            ""
        } else {
            value
        }
    }

    /**
     * Parses the value as a float, and null or unparsable input falls back to 0. For example,
     * "1.5" picks market_up, "-0.2" picks market_down, and "0" or "abc" picks gray_80.
     */
    fun setColorForChange(resources: Resources, textView: TextView?, value: String?) {
        val colorValue = try {
            value!!.toFloat()
        } catch (e: Exception) {
            0f
        }

        textView?.setTextColor(resources.getColor(if (colorValue > 0) R.color.market_up else if (colorValue < 0) R.color.market_down else R.color.gray_80))
    }

    private fun addPositiveSign(value: String?): String? {
        var strValue = value
        try {
            // Values that already carry a sign, are zero, or are not numeric are returned as
            // given. The NumberFormatException that toFloat throws for non-numeric text is
            // swallowed.
            if (!strValue!!.startsWith("+") && !strValue.startsWith("-") && strValue.toFloat() != 0f) {
                strValue = "" + strValue
            }
        } catch (ignored: NumberFormatException) {
        }

        return strValue
    }

    @JvmStatic
    fun setFormattedNumber(textView: TextView?, value: String?, addPositiveSign: Boolean = true) {
        textView?.let {
            it.text = formatTwoDecimals(value, addPositiveSign)
        }
    }

    @JvmStatic
    fun setAmountWithUnit(
        textView: TextView?,
        amount: String?,
        unit: String?
    ) {
        if (textView != null) {
            var formattedAmount = formatAmount(amount, 2, false)
            // The unit is appended only on tablets matching DeviceUtils.isTabletSw960dp, and only
            // when it is non-empty. Everywhere else just the two-decimal amount is shown.
            if (DeviceUtils.isTabletSw960dp(textView.context) && !unit.isNullOrEmpty()) {
                formattedAmount += " $unit"
            }
            textView.text = formattedAmount
        }
    }

    @JvmStatic
    fun setNumberText(textView: TextView?, value: String?) {
        if (textView != null) {
            textView.text = formatNumber(value)
        }
    }

    @JvmStatic
    fun fromHtmlCompat(
        text: String?,
        imageGetter: Html.ImageGetter? = null,
        tagHandler: Html.TagHandler? = null
    ): CharSequence? {
        // Null or empty input returns null rather than an empty Spanned.
        if (TextUtils.isEmpty(text)) {
            return null
        }
        // From Nougat on, the overload with flags is used; FROM_HTML_MODE_LEGACY keeps the block
        // spacing of the older overload used below.
        return if (SdkVersion.isAtLeastNougat) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler)
        } else {
            Html.fromHtml(text, imageGetter, tagHandler)
        }
    }

    /**
     * Removes only one leading plus or minus, so for example "-+5" becomes "+5".
     */
    private fun stripSign(s: String): String {
        var ss = s
        return if (ss.startsWith("+") || ss.startsWith("-")) {
            ss = ss.substring(1)
            ss
        } else {
            ss
        }
    }

    @JvmStatic
    fun getCurrencySymbol(currencyCode: String?): String {
        val currencyStr = when(currencyCode) {
            "" -> ""
            "" -> ""
            "" -> ""
            else -> currencyCode
        }

        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency, and then the code itself is returned. Otherwise the result is the symbol for
        // the default locale, and a null code never reaches the lookup.
        return try {
            if (currencyStr is String) {
                Currency.getInstance(currencyStr).symbol
            } else {
                ""
            }
        } catch (e: IllegalArgumentException) {
            currencyStr ?: ""
        } ?: ""
    }

    private fun formatNumber(value: String?): String? {
        var formatted = ""
        if (value != null && value != "") {
            // Uses the default locale's number format, which keeps at most three fraction digits.
            // For example, "1234567.891" becomes "1,234,567.891" in an English locale.
            formatted = NumberFormat.getNumberInstance().format(value.toDouble())
        } else {
            val str = App.getAppContext()?.resources?.getString(R.string.markets_common_no_value)
            if (str != null) {
                formatted = str
            }
        }
        return formatted
    }

    @JvmStatic
    private fun formatTwoDecimals(value: String?, addPositiveSign: Boolean): String {
        return formatAmount(value, 2, addPositiveSign)
    }

    /**
     * Example with decimalCount 2: "-1234.5" gives the sign "-" and the magnitude "1234.5", which
     * formats as "1,234.50" in an English locale, so the result is "-1,234.50". With "3.1" the
     * result is "+3.10" when addPositiveSign is true and "3.10" otherwise.
     */
    @JvmStatic
    fun formatAmount(
        value: String?,
        decimalCount: Int,
        addPositiveSign: Boolean = true
    ): String {
        var formatted = ""
        if (value != null && value != "") {
            var floatValue = 0f
            try {
                floatValue = value.toFloat()
            } catch (e: Exception) {
                // No op
            }
            // The minus is read from the string itself, but the plus only from the parsed value,
            // so zero and unparsable text get no sign.
            var amnSign =
                if (value.startsWith("-")) "-" else if (floatValue > 0) "+" else ""

            var positive = stripSign(value)
            return try {
                if (positive != "") {
                    // The pattern has one 0 per decimal, so decimalCount 3 gives #,##0.000, which
                    // pads and rounds half-even to exactly three digits.
                    val placeholders = "0".repeat(decimalCount)
                    val format = "#,##0.$placeholders"
                    positive = DecimalFormat(format).format(positive.toDouble())
                }
                // This branch is taken only when the sign is a minus, so negatives always keep it.
                // A plus is shown only when addPositiveSign is set.
                formatted = if (!(amnSign == "" || amnSign != "-")) {
                    "$amnSign$positive"
                } else {
                    if (addPositiveSign) "$amnSign$positive" else positive
                }
                formatted
            } catch (e: NumberFormatException) {
                formatted
            }
        } else {
            // Null or empty input shows the no-value string, but only when the application context
            // is available.
            val str = App.getAppContext()?.resources?.getString(R.string.markets_common_no_value)
            if (str != null) {
                formatted = str
            }
        }
        return formatted
    }
}

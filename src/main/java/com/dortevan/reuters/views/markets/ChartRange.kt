/*
 * Chart time spans, each paired with a length in days; FIVE_YEARS is 1825.
 */
package com.dortevan.reuters.views.markets

enum class ChartRange(val days: Int) {
    ONE_DAY(1),
    FIVE_DAYS(5),
    THREE_MONTHS(90),
    ONE_YEAR(365),
    FIVE_YEARS(365 * 5)
}

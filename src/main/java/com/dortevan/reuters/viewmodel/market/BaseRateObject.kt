package com.dortevan.reuters.viewmodel.market

/**
 * The values every market answer shares: quotes, commodities, bonds and currencies each fill the
 * ones their JSON carries (see the subclasses in models.markets). All stay the raw JSON text.
 */
open class BaseRateObject {
    open var ric: String? = null
    open var lastPrice: String? = null
    open var percentChange: String? = null
    open var netChange: String? = null
    open var yield: String? = null
    open var lastTime: String? = null
    open var yieldNetChange: String? = null
    open var currency: String? = null
    open var currencyCharacters: String? = null
    open var expirationDate: String? = null
    open var timeZoneOffsetMinutes: String? = null
    open var exchange: String? = null
    open var exchangeFullName: String? = null
    open var category: String? = null
}

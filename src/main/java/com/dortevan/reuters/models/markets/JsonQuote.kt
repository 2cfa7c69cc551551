/*
 * Holds one market quote decoded by Jackson from snake_case JSON keys. Every value stays a
 * nullable string, so no number or date parsing happens in this class. The overriding properties
 * fill the shared rate fields of BaseRateObject, such as last price, change, currency and
 * exchange, so code that works on the base type can read them. The remaining fields are quote-only
 * details like bid/ask, volume and 52-week ranges. The asset type string is turned into a small
 * enum each time instrumentType is read.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty
import com.dortevan.reuters.viewmodel.market.BaseRateObject

class JsonQuote : BaseRateObject() {
    @JsonProperty("period_high_date")
    var periodHighDate: String? = null
    @JsonProperty("last_year_highlow_update_from_ratios")
    var lastYearHighLowUpdate: String? = null
    @JsonProperty("beta")
    var beta: String? = null
    @JsonProperty("avg_volume")
    var avgVolume: String? = null
    @JsonProperty("avg_volume_indicator")
    var avgVolumeIndicator: String? = null
    @JsonProperty("last_avg_volume_update_from_ratios")
    var lastAvgVolumeUpdate: String? = null
    @JsonProperty("currency")
    override var currency: String? = null
    @JsonProperty("modified")
    var modified: String? = null
    @JsonProperty("currency_chars")
    override var currencyCharacters: String? = null
    @JsonProperty("time_zone_offset_mins")
    override var timeZoneOffsetMinutes: String? = null
    @JsonProperty("after_hours")
    var afterHours: String? = null
    @JsonProperty("bid_size")
    var bidSize: String? = null
    @JsonProperty("ask_size")
    var askSize: String? = null
    @JsonProperty("last_tick")
    var lastTick: String? = null
    @JsonProperty("trade_time")
    var tradeTime: String? = null
    @JsonProperty("dividend")
    var dividend: String? = null
    @JsonProperty("ric")
    override var ric: String? = null
    /**
     * The key is "paramSymbol", not the snake_case style the other keys use, so a JSON "symbol"
     * key would not fill this field.
     */
    @JsonProperty("paramSymbol")
    var symbol: String? = null
    @JsonProperty("ticker")
    var ticker: String? = null
    @JsonProperty("exchange")
    override var exchange: String? = null
    @JsonProperty("dividend_date")
    var dividendDate: String? = null
    @JsonProperty("exchange_fullname")
    override var exchangeFullName: String? = null
    @JsonProperty("dividend_next_quarter")
    var dividendNextQuarter: String? = null
        /**
         * Only code inside this class can assign this property; other code can only read it.
         */
        private set
    @JsonProperty("company")
    var company: String? = null
    @JsonProperty("name")
    var name: String? = null
    @JsonProperty("yield")
    override var yield: String? = null
    @JsonProperty("bid")
    var bid: String? = null
    @JsonProperty("vehicle_type")
    var vehicleType: String? = null
    @JsonProperty("ask")
    var ask: String? = null
    @JsonProperty("category")
    override var category: String? = null
    @JsonProperty("last")
    override var lastPrice: String? = null
    @JsonProperty("market_cap")
    var marketCap: String? = null
    @JsonProperty("open")
    var open: String? = null
    @JsonProperty("shares_out")
    var sharesOut: String? = null
    @JsonProperty("volume")
    var volume: String? = null
    @JsonProperty("price_to_earnings")
    var priceToEarnings: String? = null
    @JsonProperty("net_change")
    override var netChange: String? = null
    @JsonProperty("asset_type")
    var assetType: String? = null
    @JsonProperty("percent_change")
    override var percentChange: String? = null
    @JsonProperty("last_time")
    override var lastTime: String? = null
    @JsonProperty("preday_close")
    var precedayClose: String? = null
    @JsonProperty("low_day")
    var lowDay: String? = null
    @JsonProperty("low_52wk")
    var low52Wk: String? = null
    @JsonProperty("low_52wk_date")
    var low52WkDate: String? = null
    @JsonProperty("high_day")
    var highDay: String? = null
    @JsonProperty("high_52wk")
    var high52Wk: String? = null
    @JsonProperty("high_52wk_date")
    var high52WkDate: String? = null
    @JsonProperty("period_low_indicator")
    var periodLowIndicator: String? = null
    @JsonProperty("period_low")
    var periodLow: String? = null
    @JsonProperty("period_low_date")
    var periodLowDate: String? = null
    @JsonProperty("period_high_indicator")
    var periodHighIndicator: String? = null
    @JsonProperty("period_high")
    var periodHigh: String? = null
    /**
     * Nothing is cached: each read parses the current assetType again, so reassigning assetType
     * changes the result right away.
     */
    val instrumentType: InstrumentType?
        get() = InstrumentType.Companion.parse(assetType)

    enum class InstrumentType {
        STOCK, INDEX, UNKNOWN;

        companion object {
            /**
             * The match is exact and case-sensitive: "EQUITY" gives STOCK and "INDEX" gives INDEX,
             * while "equity", an empty string or null give UNKNOWN. Every branch returns a
             * constant, so the nullable return type never carries null here.
             */
            fun parse(s: String?): InstrumentType? {
                return if (s == null) {
                    UNKNOWN
                } else if ("EQUITY" == s) {
                    STOCK
                } else if ("INDEX" == s) {
                    INDEX
                } else UNKNOWN
            }
        }
    }
}

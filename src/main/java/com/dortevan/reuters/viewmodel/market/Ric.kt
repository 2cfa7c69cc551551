/*
 * Carries a market symbol with its naming and exchange fields and a watchlist flag, and lets
 * Android pass it between components as a Parcelable. The six constructor values are written first
 * and the four later strings and the flag after them. The parcel constructor reads them back in
 * that same order, so writeToParcel and that constructor must change together. The companion
 * CREATOR is what the platform calls to rebuild an instance or an array of them.
 */
package com.dortevan.reuters.viewmodel.market

import android.os.Parcel
import android.os.Parcelable

/**
 * A market symbol as found by the lookup or opened from an article. The symbol is its primary
 * RIC; isAdded tells whether it is on the watchlist.
 */
class Ric(
        var symbol: String? = null,
        var ticker: String? = null,
        var name: String? = null,
        var description: String? = null,
        var exchange: String? = null,
        var identifier: String? = null
) : Parcelable {

    /**
     * Copies symbol once at construction, so later changes to symbol do not reach it.
     */
    var primaryRic: String? = symbol
    var secondaryRic: String? = null
    var exchangeNameLong: String? = null
    var exchangeNameShort: String? = exchange
    var isAdded = false

    /**
     * Runs the primary constructor with the first six strings, which sets primaryRic and
     * exchangeNameShort from them, then overwrites both with the values written after, so a
     * restored copy keeps them as they were.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
        primaryRic = parcel.readString()
        secondaryRic = parcel.readString()
        exchangeNameLong = parcel.readString()
        exchangeNameShort = parcel.readString()
        // The flag travels as an int: 1 for true, 0 for false.
        isAdded = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(symbol)
        writeString(ticker)
        writeString(name)
        writeString(description)
        writeString(exchange)
        writeString(identifier)
        writeString(primaryRic)
        writeString(secondaryRic)
        writeString(exchangeNameLong)
        writeString(exchangeNameShort)
        writeInt(if (isAdded) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Ric> {
            override fun createFromParcel(parcel: Parcel) = Ric(parcel)
            override fun newArray(size: Int): Array<Ric?> = arrayOfNulls(size)
        }
    }
}

/*
 * Base of the section models that describe one block of market lists and build a view model of
 * type T through createItem.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * The "dataType" value picks the factory; "libor" has its own LiborSection. An unlisted value
 * falls back to this base class, whose createItem throws.
 */
@JsonTypeInfo(defaultImpl = MarketSection::class, use = JsonTypeInfo.Id.NAME, property = "dataType")
@JsonSubTypes(JsonSubTypes.Type(value = IndexSectionFactory::class, name = "index"), JsonSubTypes.Type(value = CommoditySectionFactory::class, name = "commodity"), JsonSubTypes.Type(value = BondSectionFactory::class, name = "bond"), JsonSubTypes.Type(value = LiborSection::class, name = "libor"), JsonSubTypes.Type(value = CurrencySectionFactory::class, name = "currency"), JsonSubTypes.Type(value = UtilitySection::class, name = "utility"))
open class MarketSection<T> {
    /**
     * A lateinit property throws on first read if the JSON lacked this key.
     */
    @JsonProperty("name")
    lateinit var name: String
    @JsonProperty("displayType")
    lateinit var displayType: String
    @JsonProperty("itemsDisplaySymbol")
    var isItemsDisplaySymbol = false
    @JsonProperty("itemsAreOpenable")
    var isItemsAreOpenable = false
    /**
     * The default stays empty when "lists" is absent, so callers can iterate without a null check.
     */
    @JsonProperty("lists")
    var lists: List<MarketDataList> = emptyList()
    /**
     * Subclasses override this to return their own view model. The base version is reached only
     * for an unrecognised dataType.
     */
    open fun createItem(): T {
        throw IllegalStateException("Use the subclass")
    }
}

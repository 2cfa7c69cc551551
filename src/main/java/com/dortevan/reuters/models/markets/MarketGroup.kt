/*
 * Top level of a market category, decoded polymorphically. Jackson reads the "type" key to choose
 * a subclass that supplies the sections.
 */
package com.dortevan.reuters.models.markets

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * A missing or unlisted "type" value falls back to plain MarketGroup, whose sections list is
 * always empty.
 */
@JsonTypeInfo(defaultImpl = MarketGroup::class, use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes(JsonSubTypes.Type(value = StockGroup::class, name = "stocks"), JsonSubTypes.Type(value = MarketSectionsResponse::class, name = "bonds"), JsonSubTypes.Type(value = MarketSectionsPayload::class, name = "commodities"), JsonSubTypes.Type(value = MarketSectionsWrapper::class, name = "currencies"))
open class MarketGroup {
    @JsonProperty("name")
    lateinit var name: String
    @JsonProperty("type")
    var type = ""
    /**
     * Subclasses override this getter. The annotation keeps the getter out of Jackson's property
     * handling.
     */
    @get:JsonIgnore
    open val sections: List<MarketSection<*>>
        get() = emptyList<MarketSection<*>>()
}

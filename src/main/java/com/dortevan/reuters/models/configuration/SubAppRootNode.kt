package com.dortevan.reuters.models.configuration

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * A sub-app root under an edition. The concrete type is picked by the "keyword" field; unknown
 * keywords fall back to this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(visible = true, use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "keyword", defaultImpl = SubAppRootNode::class)
@JsonSubTypes(JsonSubTypes.Type(value = SubAppRootTabbar::class, name = "tabbar"),
        JsonSubTypes.Type(value = SubAppRootSearch::class, name = "search"),
        JsonSubTypes.Type(value = SubAppRootArticle::class, name = "article"),
        JsonSubTypes.Type(value = SubAppRootDetail::class, name = "detail"),
        JsonSubTypes.Type(value = SubAppRootEntity::class, name = "entity"),
        JsonSubTypes.Type(value = SubAppRootMarketNews::class, name = "mktnews"),
        JsonSubTypes.Type(value = SubAppRootWireFeed::class, name = "wirefeed"))
open class SubAppRootNode : NodeBase()

/*
 * Holds one line item's settings, where only id is non-null.
 */
package com.quadator.connatixplayersdk.external

import kotlinx.serialization.Serializable

/**
 * Encoding goes through LineItemSerializer, which stores priority and excluded slots as numeric
 * codes.
 */
@Serializable(with = LineItemSerializer::class)
data class LineItem(
    val id: String,
    val title: String?,
    val cpm: String?,
    val url: String?,
    val priority: Priority?,
    val contentRequestCap: Int?,
    val contentImpressionCap: Int?,
    val ignoreFilledRequests: Boolean?,
    val excludedSlots: List<ExcludedSlots>?,
    val viewability: Boolean?,
    val sound: Boolean?
)

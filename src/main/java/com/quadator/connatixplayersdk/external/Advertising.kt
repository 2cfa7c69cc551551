/*
 * Serializable advertising settings for the player; line items go through LineItemSerializer when
 * encoded or decoded.
 */
package com.quadator.connatixplayersdk.external

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every constructor call must pass all ten values, including
 * explicit nulls.
 */
@Serializable
data class Advertising(
    var lineItems: List<@Serializable(with = LineItemSerializer::class) LineItem>,
    var blockConnatixDemand: Boolean?,
    var timeBetweenAds: String?,
    var macros: List<String>,
    var preRollBreak: Int?,
    var postRollBreak: Int?,
    var maxNumberOfMidRolls: Int?,
    var slidesBeforeFirstAd: Int?,
    var slidesBetweenAds: Int?,
)

/*
 * Declares a member-less singleton object in the market view-model package.
 */
package com.dortevan.reuters.viewmodel.market

object DataManager

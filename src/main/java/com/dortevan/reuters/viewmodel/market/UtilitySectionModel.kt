package com.dortevan.reuters.viewmodel.market

import com.dortevan.reuters.models.markets.UtilitySection
import com.dortevan.reuters.presenters.MarketDataPresenter

/**
 * A utility section of a markets tab.
 */
class UtilitySectionModel(section: UtilitySection) : MarketSectionModel(section, MarketDataPresenter.UTILITY)

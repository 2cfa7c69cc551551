package com.dortevan.reuters.viewmodel.market

import com.dortevan.reuters.models.markets.CommoditySectionFactory
import com.dortevan.reuters.presenters.MarketDataPresenter

/**
 * A commodity section of a markets tab.
 */
class CommoditySectionViewModel(section: CommoditySectionFactory) : MarketSectionModel(section, MarketDataPresenter.COMMODITY)

package com.dortevan.reuters.viewmodel.market

import com.dortevan.reuters.models.markets.BondSectionFactory
import com.dortevan.reuters.presenters.MarketDataPresenter

/**
 * A bond section of a markets tab.
 */
class BondSectionModel(section: BondSectionFactory) : MarketSectionModel(section, MarketDataPresenter.BOND)

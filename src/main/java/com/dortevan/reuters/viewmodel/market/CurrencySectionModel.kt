package com.dortevan.reuters.viewmodel.market

import com.dortevan.reuters.models.markets.CurrencySectionFactory
import com.dortevan.reuters.presenters.MarketDataPresenter

/**
 * A currency section of a markets tab.
 */
class CurrencySectionModel(section: CurrencySectionFactory) : MarketSectionModel(section, MarketDataPresenter.CURRENCIES)

package com.dortevan.reuters.viewmodel.market

import com.dortevan.reuters.models.markets.IndexSectionFactory
import com.dortevan.reuters.presenters.MarketDataPresenter

/**
 * A stock index section of a markets tab.
 */
class IndexSectionModel(section: IndexSectionFactory) : MarketSectionModel(section, MarketDataPresenter.INDEX)

package com.dortevan.reuters.viewmodel.market

import com.dortevan.reuters.models.markets.LiborSection
import com.dortevan.reuters.presenters.MarketDataPresenter

/**
 * A subcategory of bond rates; the section gives it its own layout.
 */
abstract class LiborSubCategoryViewModel(section: LiborSection) : MarketSectionModel(section, MarketDataPresenter.BOND)

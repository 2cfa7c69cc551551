package com.dortevan.reuters.viewmodel

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.TitleTemplate3

class SeeMoreModel(private val seeMore: TitleTemplate3) : DataBindingEpoxyModel() {
    override fun getDefaultLayout() = R.layout.template_see_more

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        // 16 is the data binding variable id of the see-more item
        binding?.setVariable(16, seeMore)
    }
}

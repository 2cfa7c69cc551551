/*
 * Renders a header template through data binding: withHeader stores the template and returns the
 * model for chaining, and binding passes it to binding variable 10, which is null if withHeader
 * was never called.
 */
package com.dortevan.reuters.viewmodel

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.HeaderTemplate

open class HeaderViewModel : DataBindingEpoxyModel() {

    var header: HeaderTemplate? = null

    fun withHeader(header: HeaderTemplate): HeaderViewModel {
        this.header = header
        return this
    }

    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.setVariable(10, header)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.header
    }
}

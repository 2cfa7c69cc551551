/*
 * Generic base Epoxy model that binds any Template and a click listener into a data-binding
 * layout. Clicking opens the template through ContentNavigator. Subclasses may swap clickListener,
 * and overrides of onClick must call super to keep the navigation.
 */
package com.dortevan.reuters.viewmodel

import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.dortevan.reuters.BR
import com.dortevan.reuters.framework.ContentNavigator
import com.dortevan.reuters.models.Template

abstract class TemplateModel<T>(protected val template: T) : DataBindingEpoxyModel(), View.OnClickListener
        where T : Template {
    protected var clickListener: View.OnClickListener = this

    override fun setDataBindingVariables(binding: ViewDataBinding?) {
        binding?.setVariable(BR.template, template)
        binding?.setVariable(BR.clickListener, clickListener)
    }

    @CallSuper
    override fun onClick(v: View) {
        ContentNavigator().openTemplate(v.context, template)
    }
}

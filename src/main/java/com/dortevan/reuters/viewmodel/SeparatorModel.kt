/*
 * Inflates the separator layout as its own Epoxy row, without attaching it to the parent, because
 * the recycler adds the view itself.
 */
package com.dortevan.reuters.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.DataTemplate

class SeparatorModel(sectionTemplate: DataTemplate): EpoxyModelWithView<View>() {
    override fun buildView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.separator, parent, false)
    }
}

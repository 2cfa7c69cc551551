/*
 * Section header view model for subsections: binds the title like its parent but inflates the
 * subsection header layout.
 */
package com.dortevan.reuters.viewmodel.headers

import com.dortevan.reuters.cnjp.R
import com.dortevan.reuters.models.headers.SimpleHeader

class SubsectionHeaderViewModel(template: SimpleHeader) : SectionHeaderViewModel<SimpleHeader>(template) {

    override fun getDefaultLayout(): Int {
        return R.layout.template_subsection_header
    }

}

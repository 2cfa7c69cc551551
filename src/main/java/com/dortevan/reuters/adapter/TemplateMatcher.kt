package com.dortevan.reuters.adapter

import com.dortevan.reuters.models.Template

/**
 * Checks whether a class is compatible with a template.
 */
class TemplateMatcher<out T : Template>(
        private val clazz: Class<T>
) {
    /**
     * Also true for subclasses of clazz, because isInstance follows the type hierarchy.
     */
    fun matches(template: Template): Boolean {
        return clazz.isInstance(template);
    }
}

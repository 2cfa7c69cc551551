package com.dortevan.reuters.models.savables

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.dortevan.reuters.models.Template

interface Savable {
    fun load(): Any?

    companion object {
        // Resolves the template type name into an empty Template instance via Jackson's type info.
        fun parseTemplate(template: String): Template? = try {
            // Wraps the name in a one-key JSON object so deserialization picks the subtype from
            // the name alone.
            val mapper = ObjectMapper()
            mapper.readValue<Template>(mapper.writeValueAsString(mapOf("template" to template)),
                    object : TypeReference<Template>() {})
        } catch (e: Exception) {
            // Any failure, including an unrecognised name, yields null.
            null
        }
    }
}

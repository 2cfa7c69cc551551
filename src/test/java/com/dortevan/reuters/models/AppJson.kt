package com.dortevan.reuters.models

import org.robolectric.RuntimeEnvironment
import com.dortevan.reuters.api.ApiModule2
import com.dortevan.reuters.api.ConverterFactoryFactory
import com.dortevan.reuters.api.DeserializerModuleFactory
import com.dortevan.reuters.api.ObjectMapperFactory
import okhttp3.MediaType
import okhttp3.ResponseBody

/**
 * Reads a test resource as the app reads an API answer: through the converter factory of ApiModule2
 * over the mapper it configures (JodaModule2 and the four market deserializers).
 */
object AppJson {

    fun <T> read(resource: String, type: Class<T>): T {
        val module = ApiModule2(RuntimeEnvironment.getApplication())
        val mapper = ObjectMapperFactory.provideObjectMapper(module, DeserializerModuleFactory.provideDeserializerModule(module))
        val converter = ConverterFactoryFactory.provideConverterFactory(module, mapper)
                .responseBodyConverter(type, arrayOf(), null)!!
        val json = AppJson::class.java.classLoader!!.getResource(resource)!!.readText()
        @Suppress("UNCHECKED_CAST")
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json)) as T
    }
}

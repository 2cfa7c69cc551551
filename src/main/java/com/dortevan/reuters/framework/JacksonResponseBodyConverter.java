/*
 * Retrofit converter that reads a response body's character stream into an object using a
 * pre-typed Jackson ObjectReader.
 */
package com.dortevan.reuters.framework;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader reader;

    JacksonResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        try {
            return reader.readValue(value.charStream());
        } finally {
            // Closing in finally releases the response body even when Jackson throws on malformed
            // JSON.
            value.close();
        }
    }
}

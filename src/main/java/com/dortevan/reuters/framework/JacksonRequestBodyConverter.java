/*
 * Retrofit converter that serializes one value to JSON bytes with a pre-typed Jackson ObjectWriter
 * and wraps those bytes in an OkHttp request body labelled application/json with charset UTF-8.
 */
package com.dortevan.reuters.framework;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final ObjectWriter writer;

    public JacksonRequestBodyConverter(ObjectWriter writer) {
        this.writer = writer;
    }

    @Override public RequestBody convert(T value) throws IOException {
        // Jackson writes the bytes as UTF-8 here, which matches the charset declared in
        // MEDIA_TYPE.
        byte[] bytes = writer.writeValueAsBytes(value);
        return RequestBody.create(MEDIA_TYPE, bytes);
    }
}

package com.dortevan.reutersplayer.framework.api;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Calls Jackson to deserialize from a JSON ResponseBody to an object of type T
 * @param <T>   The class to deserialize
 */
public class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final ObjectReader adapter;

    JacksonResponseBodyConverter(ObjectReader adapter){

        this.adapter = adapter;

    }

    /**
     * The body is closed in finally, so it is released whether reading succeeds or throws. A body
     * can only be converted once.
     */
    @Override
    public T convert(ResponseBody value) throws IOException {

        try {

            return adapter.readValue(value.charStream());

        } finally {

            value.close();

        }
    }


}

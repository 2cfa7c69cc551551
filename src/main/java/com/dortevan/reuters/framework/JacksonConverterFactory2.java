/*
 * Retrofit converter factory that writes request bodies as JSON and reads JSON response bodies
 * back into objects, all through one Jackson ObjectMapper. Retrofit asks the factory for a
 * converter for each declared type. The factory maps that Type to a Jackson JavaType, builds a
 * typed ObjectWriter or ObjectReader, and wraps it in JacksonRequestBodyConverter or
 * JacksonResponseBodyConverter. createDefault uses a fresh ObjectMapper, while create lets callers
 * pass in an already configured mapper.
 */
package com.dortevan.reuters.framework;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class JacksonConverterFactory2 extends Converter.Factory {
    private final ObjectMapper mapper;

    /**
     * Create an instance using a default {@link ObjectMapper} instance for conversion.
     */
    public static JacksonConverterFactory2 createDefault() {
        return create(new ObjectMapper());
    }

    /**
     * Create an instance using {@code mapper} for conversion.
     */
    public static JacksonConverterFactory2 create(ObjectMapper mapper) {
        return new JacksonConverterFactory2(mapper);
    }

    private JacksonConverterFactory2(ObjectMapper mapper) {
        // A missing mapper fails here at construction rather than later on the first request.
        if (mapper == null) throw new NullPointerException("mapper == null");
        this.mapper = mapper;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                                    Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Building the JavaType from the full reflective Type keeps generic arguments, so a
        // List<Article> body is written with its element type known.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerFor(javaType);
        return new JacksonRequestBodyConverter<>(writer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                           Annotation[] annotations, Retrofit retrofit) {
        // Annotations are ignored and a reader is built for every type, so this factory accepts
        // any response type Retrofit offers it.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        return new JacksonResponseBodyConverter<>(reader);
    }

}

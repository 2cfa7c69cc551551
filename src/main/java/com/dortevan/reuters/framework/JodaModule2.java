/*
 * Jackson module that registers two Joda-Time deserializers. Duration values are read as a number
 * of seconds. DateTime values are read as ISO text, with a fixed pattern tried as a fallback.
 * Registering the module on an ObjectMapper makes these deserializers apply wherever those types
 * appear in parsed JSON.
 */
package com.dortevan.reuters.framework;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JodaModule2 extends SimpleModule {

    public JodaModule2() {
        addDeserializer(DateTime.class, new DateTimeDeserializer());
        addDeserializer(Duration.class, new DurationDeserializer());
    }

    public static class DurationDeserializer extends JsonDeserializer<Duration> {
        @Override
        public Duration deserialize(final JsonParser parser, final DeserializationContext ctxt) throws IOException {
            final double secondDuration = parser.getValueAsDouble();
            // Seconds become whole milliseconds by rounding, so 2.5 becomes 2500 and 0.0004
            // becomes 0.4, which rounds to 0.
            final long milliDuration = Math.round(secondDuration * 1000f);
            return Duration.millis(milliDuration);
        }
    }

    public static class DateTimeDeserializer extends JsonDeserializer<DateTime> {

        /**
         * Fallback pattern made of day name, day, month name, year, 24-hour time and a numeric
         * zone offset; it is used only when ISO parsing fails.
         */
        private DateTimeFormatter formatter = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss Z");

        @Override
        public DateTime deserialize(final JsonParser parser, final DeserializationContext ctxt) throws IOException {
            DateTime instant;
            try {
                // ISO-8601 is tried first. If it throws IllegalArgumentException, the same string
                // is parsed with the fallback pattern, and a failure there propagates to Jackson.
                instant = DateTime.parse(parser.getValueAsString());
            } catch (IllegalArgumentException e) {
                instant = DateTime.parse(parser.getValueAsString(), formatter);
            }
            return instant;

        }
    }
}

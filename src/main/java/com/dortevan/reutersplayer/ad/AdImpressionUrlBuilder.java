/*
 * Fills in {name} placeholders in an ad tracking URL template and returns the finished string.
 * build walks the template with a regex, copies the literal text between matches, and resolves
 * each name through getValue. getValue checks the caller's map first. It then falls back to the
 * fixed app id and version, the device model, and the advertising id and limit-tracking flag from
 * the injected configuration. Any other name becomes an empty string. Each resolved value is
 * URL-encoded as UTF-8.
 */
package com.dortevan.reutersplayer.ad;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class AdImpressionUrlBuilder {

    /**
     * Group 1 captures the name between the braces; names with characters outside \w, such as
     * "{a-b}", are not matched and stay literal.
     */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\{(\\w+)\\}");
    private final AdvertisementConfiguration advertisementConfiguration;

    @Inject
    public AdImpressionUrlBuilder(AdvertisementConfiguration advertisementConfiguration) {
        this.advertisementConfiguration = advertisementConfiguration;
    }

    private static String encode(String in) {
        try {
            return URLEncoder.encode(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this only turns the checked
            // exception into an unchecked one.
            throw new RuntimeException(e);
        }
    }

    private Object getValue(String placeholder, HashMap<String, Object> values) {
        // Caller values override the built-in names; a key mapped to null returns null, and build
        // then writes nothing for that placeholder.
        if (values.containsKey(placeholder)) {
            return values.get(placeholder);
        }

        switch (placeholder) {
            case "appid":
                return "com.dortevan.reutersplayer";
            case "appver":
                return "1.1.0";
            case "model":
                return Build.MODEL;
            case "idfa":
                return advertisementConfiguration.getAdvertisingId();
            case "limitidfa":
                // Sent as the number 1 or 0, which build turns into the text "1" or "0".
                return advertisementConfiguration.isLimitAdTrackingEnabled() ? 1 : 0;
            default:
                return "";
        }
    }

    public String build(String input, HashMap<String, Object> values) {
        StringBuilder builder = new StringBuilder(input.length());

        Matcher matcher = PLACEHOLDER_PATTERN.matcher(input);
        int lastIndex = 0;
        while (matcher.find()) {
            // Example: "a={appid}&z={foo}" appends "a=", then "com.dortevan.reutersplayer" (dots
            // are left as is by URLEncoder), then "&z=", then nothing for the unknown name.
            builder.append(input.substring(lastIndex, matcher.start()));
            Object value = getValue(matcher.group(1), values);
            if (value != null) {
                builder.append(encode(String.valueOf(value)));
            }
            lastIndex = matcher.end();
        }

        // Copies the tail after the last match; with no placeholders at all, lastIndex is still 0
        // and the whole input is copied.
        builder.append(input.substring(lastIndex));

        return builder.toString();
    }
}

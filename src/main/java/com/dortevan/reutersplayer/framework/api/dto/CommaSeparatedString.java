/*
 * Joins a collection's items with commas, using each item's string form. For id collections, it
 * wraps the result in a text/plain request body.
 */
package com.dortevan.reutersplayer.framework.api.dto;

import java.util.Collection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Converts a collection of ids or strings into a comma separated body.
 */
public class CommaSeparatedString<T> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    public static <T> String convertToString(Collection<T> strings) {
        // Six characters per item is only a starting capacity, and the builder grows past it.
        StringBuilder stringsSb = new StringBuilder(6 * strings.size());

        // isFirst puts commas only between items: [1, 2, 3] gives "1,2,3", and an empty collection
        // gives "".
        boolean isFirst = true;
        for (T string : strings) {
            if (!isFirst)
                stringsSb.append(",");

            stringsSb.append(string);
            isFirst = false;
        }

        return stringsSb.toString();
    }

    public static RequestBody getCommaSeparatedString(Collection<Long> ids) {
        return RequestBody.create(MEDIA_TYPE, convertToString(ids));
    }
}

/*
 * Copies an iterable into a private list once; each filter or map step then walks that list and
 * wraps a fresh result list, so no step changes an earlier one. Steps run eagerly, when they are
 * called, not when the result is iterated. The list leaves only as a read-only view or a copy.
 */
package com.dortevan.reutersplayer.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A chain of filter and map steps over an iterable, each step making a new list.
 */
public final class FluentIterable<T> implements Iterable<T> {

    private final List<T> items;

    private FluentIterable(List<T> items) {
        this.items = items;
    }

    /**
     * A null iterable gives an empty one.
     */
    public static <T> FluentIterable<T> from(Iterable<T> iterable) {
        List<T> items = new ArrayList<>();
        if (iterable != null) {
            for (T item : iterable) {
                items.add(item);
            }
        }
        return new FluentIterable<>(items);
    }

    public FluentIterable<T> filter(Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (predicate.apply(item)) {
                result.add(item);
            }
        }
        return new FluentIterable<>(result);
    }

    public <R> FluentIterable<R> map(Function<? super T, ? extends R> function) {
        // Sized to the input, since map yields exactly one output per item, nulls included.
        List<R> result = new ArrayList<>(items.size());
        for (T item : items) {
            result.add(function.apply(item));
        }
        return new FluentIterable<>(result);
    }

    public List<T> toList() {
        // Copies before wrapping, so the returned list cannot be modified and is separate from
        // this chain's list.
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(items).iterator();
    }

    public interface Predicate<T> {
        boolean apply(T input);
    }

    public interface Function<F, T> {
        T apply(F input);
    }
}

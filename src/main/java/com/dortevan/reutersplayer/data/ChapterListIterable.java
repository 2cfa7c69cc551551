package com.dortevan.reutersplayer.data;

import java.util.Iterator;
import java.util.List;

/**
 * Iterates a list from its last element to its first.
 */
public class ChapterListIterable<T> implements Iterable<T> {
    final List<T> list;

    public ChapterListIterable(List<T> list) {
        this.list = list;
    }

    @Override
    public Iterator<T> iterator() {
        return new ReverseIterator<>(this);
    }
}

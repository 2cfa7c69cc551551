/*
 * Walks a chapter list from its last element to its first, indexing into the parent's list on
 * every call rather than holding a copy of it.
 */
package com.dortevan.reutersplayer.data;

import java.util.Iterator;

class ReverseIterator<T> implements Iterator<T>{
    int index;
    final ChapterListIterable<T> parent;
    ReverseIterator(ChapterListIterable<T> listIterable){
        parent = listIterable;
        // An empty list starts at -1, so hasNext is false from the start.
        index = parent.list.size()-1;
    }
    @Override
    public boolean hasNext() {
        if(index<0){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public T next() {
        return parent.list.get(index--);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}

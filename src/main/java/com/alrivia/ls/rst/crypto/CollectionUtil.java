/*
 * Drains an iterator into a new ArrayList in iteration order, leaving the iterator exhausted; an
 * empty iterator gives an empty list.
 */
package com.alrivia.ls.rst.crypto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CollectionUtil {

    public static <T> List<T> toList(Iterator<T> iterator) {
        List<T> list = new ArrayList<T>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}

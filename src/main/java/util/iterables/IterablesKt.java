/*
 * Drains a Sequence into a new ArrayList in iteration order; an infinite sequence never returns.
 */
package util.iterables;

import collections.CollectionHelpers;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterablesKt extends CollectionHelpers {
    public static final List toArrayList(Sequence iterable) {
        Sequence targetCollection = iterable;
        ArrayList list = new ArrayList();
        Iterator it = targetCollection.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            list.add(item);
        }
        return list;
    }
}

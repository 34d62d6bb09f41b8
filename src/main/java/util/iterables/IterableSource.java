package util.iterables;

import java.util.Iterator;

/** Anything that hands out a fresh iterator over its elements. */
public interface IterableSource<T> {
    Iterator<T> iterator();
}

/*
 * Lazily maps a Sequence. Each iterator() call opens a fresh iterator over source and applies
 * transform to one element per next() call, so nothing is computed ahead.
 */
package util.iterables;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class TransformingIterable<T, R> implements Sequence<R> {

    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public TransformingIterable(Sequence<? extends T> source, Function1<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) source;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        return new Iterator<R>() {
            public final Iterator<T> sourceIterator;

            {
                // The source iterator is opened when the wrapping iterator is built, so each pass
                // re-reads source.
                this.sourceIterator = source.iterator();
            }

            @Override
            public R next() {
                return transform.invoke(this.sourceIterator.next());
            }

            @Override
            public boolean hasNext() {
                return this.sourceIterator.hasNext();
            }

            @Override
            public void remove() {
                // Elements cannot be removed through this iterator.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}

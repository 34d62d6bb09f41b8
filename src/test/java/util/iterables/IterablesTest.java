/*
 * Checks that TransformingIterable maps each element only when iterated, reads whatever the source
 * holds at that time through the supplied iterator factory, and does not allow removal. Also
 * checks that IterablesKt.toArrayList copies an empty source to an empty list.
 */
package util.iterables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class IterablesTest {

    @Test
    public void mapsLazilyOverTheSourcesCurrentContents() {
        List<Integer> source = new ArrayList<>(Arrays.asList(1, 2));
        List<Integer> calls = new ArrayList<>();
        // Passing source::iterator rather than a snapshot means each new iteration sees the list
        // as it is then.
        TransformingIterable<Integer, String> view = new TransformingIterable<>(source::iterator, i -> {
            calls.add(i);
            return "#" + i;
        });
        // The mapper has not run yet because nothing has been iterated.
        assertTrue(calls.isEmpty());
        source.add(3);
        // The element added after the view was built still appears in the output.
        assertEquals(Arrays.asList("#1", "#2", "#3"), IterablesKt.toArrayList(view));
        Iterator<String> iterator = view.iterator();
        iterator.next();
        // remove throws, and the source keeps all three elements.
        assertThrows(UnsupportedOperationException.class, iterator::remove);
        assertEquals(3, source.size());
    }

    @Test
    public void copiesAnEmptySourceToAnEmptyList() {
        assertTrue(IterablesKt.toArrayList(new ArrayList<>()::iterator).isEmpty());
    }
}

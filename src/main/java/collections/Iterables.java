/*
 * Picks a starting list capacity: the exact size for a collection, or a fixed guess for any other
 * iterable.
 */
package collections;

import java.util.Collection;

public final class Iterables {
    /** The size of a collection, else 10, as a capacity to start a list with. */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}

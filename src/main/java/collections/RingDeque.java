/*
 * Adds a Kotlin-style last() to ArrayDeque, which reads the tail element without removing it.
 */
package collections;

import java.util.ArrayDeque;

/** A deque on a ring buffer. */
public final class RingDeque<E> extends ArrayDeque<E> {
    /** The last element; throws NoSuchElementException when there is none. */
    public E last() {
        return getLast();
    }
}

/*
 * Wraps Kotlin list helpers: the last valid index, and a method that always throws
 * ArithmeticException, for callers whose index count overflows.
 */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    /** The index of the last element, -1 for an empty list. */
    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}

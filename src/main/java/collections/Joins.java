/*
 * Forwards to the Kotlin standard library's joinTo, so Java code can join elements into any
 * Appendable.
 */
package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class Joins {
    /** Appends the elements to buffer between prefix and postfix, separated, at most limit of them (-1: all). */
    public static <T, A extends Appendable> A joinTo(Iterable<T> elements, A buffer, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated,
            Function1<? super T, ? extends CharSequence> transform) {
        // With limit 2 and elements a, b, c, the buffer gets the prefix, a, the separator, b, the
        // separator, truncated and then the postfix. Transform turns each element into text.
        return CollectionsKt.joinTo(elements, buffer, separator, prefix, postfix, limit, truncated, transform);
    }
}

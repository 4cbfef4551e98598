/*
 * Applies transform lazily. Each call to iterator builds a new Kotlin mapped sequence over source,
 * so items are transformed only as they are read, and each iteration runs the transform again.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** The items of source mapped by transform (kind 2: the lines of a text). */
public final class MappedSequence<T, R> implements Sequence<R> {
    private final Sequence<T> source;
    private final Function1<T, R> transform;
    public final int kind;

    public MappedSequence(Sequence<T> source, Function1<T, R> transform, int kind) {
        this.source = source;
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public Iterator<R> iterator() {
        return SequencesKt.map(source, transform).iterator();
    }
}

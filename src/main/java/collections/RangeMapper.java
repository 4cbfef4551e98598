/*
 * Turns an IntRange into the part of the held text it covers, with both ends included. For the
 * text "hello", the range 1..3 gives "ell".
 */
package collections;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/** Maps a range of a text to that part of it (kind 1: the text's lines). */
public final class RangeMapper implements Function1<IntRange, String> {
    public final int kind;
    private final CharSequence text;

    public RangeMapper(int kind, CharSequence text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public String invoke(IntRange range) {
        return StringsKt.substring(text, range);
    }
}

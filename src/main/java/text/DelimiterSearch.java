/*
 * Adapts Kotlin's findAnyOf to a function that returns a match's start index and length, the shape
 * RangesSequence expects from its search.
 */
package text;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Finds the next delimiter in a text from an index: its index and length, or null. Where several
 * start at one index, the first in the list counts.
 */
public final class DelimiterSearch implements Function2<CharSequence, Integer, Pair<Integer, Integer>> {
    private final List<String> delimiters;
    private final boolean ignoreCase;

    public DelimiterSearch(List<String> delimiters, boolean ignoreCase) {
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public Pair<Integer, Integer> invoke(CharSequence text, Integer from) {
        Pair<Integer, String> match = StringsKt.findAnyOf(text, delimiters, from, ignoreCase);
        // For the delimiters ", " and "," in "a, b" from index 0, the match starts at 1 and the
        // result is (1, 2).
        return match == null ? null : new Pair<>(match.getFirst(), match.getSecond().length());
    }
}

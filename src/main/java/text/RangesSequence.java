/*
 * Splits a text eagerly. iterator runs the whole search, collects the ranges into a list and
 * iterates that list, so each call to iterator searches again.
 */
package text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

/**
 * The ranges of a text from startIndex that lie between the delimiters that search finds, at most
 * limit of them (0: no limit; the last range then holds the rest).
 */
public final class RangesSequence implements Sequence<IntRange> {
    private final CharSequence input;
    private final int startIndex;
    private final int limit;
    private final Function2<CharSequence, Integer, Pair<Integer, Integer>> search;

    public RangesSequence(CharSequence input, int startIndex, int limit,
            Function2<CharSequence, Integer, Pair<Integer, Integer>> search) {
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.search = search;
    }

    @Override
    public Iterator<IntRange> iterator() {
        List<IntRange> ranges = new ArrayList<>();
        int start = startIndex;
        Pair<Integer, Integer> match;
        // With limit n, at most n-1 delimited ranges are collected here, which leaves room for the
        // final range.
        while ((limit == 0 || ranges.size() < limit - 1) && (match = search.invoke(input, start)) != null) {
            ranges.add(new IntRange(start, match.getFirst() - 1));
            start = match.getFirst() + match.getSecond();
        }
        // The rest after the last delimiter is always added. "a,b" split on "," gives 0..0 and
        // 2..2, and a text ending in a delimiter gets an empty last range.
        ranges.add(new IntRange(start, input.length() - 1));
        return ranges.iterator();
    }
}

/*
 * Two small string helpers: a guard that rejects a negative split limit and puts the bad value in
 * its message, and a blank check passed to Kotlin's standard library.
 */
package text;

import kotlin.text.StringsKt;

public final class StringUtils {
    /** Throws for a negative split limit; 0 means no limit. */
    public static void requireNonNegativeLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    /** Whether the text is empty or only white space. */
    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}

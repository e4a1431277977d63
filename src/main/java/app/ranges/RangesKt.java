/*
 * Static range helpers: coerceIn clamps a float into [minimum, maximum], and until builds the
 * range start..end-1, for example 0..2 for (0, 3).
 */
package app.ranges;

public class RangesKt
        extends RangeBase {
    public static float coerceIn(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + '.');
        }
        // For example, (5, 0, 3) gives 3 and (-1, 0, 3) gives 0; a NaN value fails both
        // comparisons and is returned unchanged.
        if (!(value < minimum)) {
            minimum = value > maximum ? maximum : value;
        }
        return minimum;
    }

    public static IntRange until(int start, int end) {
        // No int lies below Integer.MIN_VALUE, so the range is empty
        IntRange intRange = end <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(start, end - 1, 1);
        return intRange;
    }
}

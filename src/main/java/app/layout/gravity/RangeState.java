/*
 * A mutable record of a start index, an end index, a count and an enabled flag.
 */
package app.layout.gravity;

public final class RangeState {
    public int count;
    public int endIndex;
    public boolean enabled;
    public int startIndex;
}

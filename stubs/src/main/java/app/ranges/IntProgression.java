// Stand-in for Kotlin's kotlin.ranges.IntProgression, the base the tree's copy app.ranges.IntRange extends
// (the copy's own file is missing); the members IntRange calls only.
package app.ranges;

public class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    /**
     * Kotlin's rejects step 0 and aligns last; this doesn't.
     */
    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }
}

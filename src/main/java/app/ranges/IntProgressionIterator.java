/*
 * Yields ints starting at first and moving by step until it has returned finalElement, reporting
 * exhaustion through hasNext.
 */
package app.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator
        extends IntIterator {
    public final int finalElement;
    public boolean hasNext;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // A positive step needs first <= last, and any other step needs first >= last; on an empty
        // progression next starts at last, so the first nextInt throws.
        boolean hasElements = step > 0 ? first <= last : first >= last;
        this.hasNext = hasElements;
        this.next = hasElements ? first : last;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching finalElement turns hasNext off; for example, first 1, last 3, step 1 returns 1,
        // 2, 3 and then throws.
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}

/*
 * Int range from first to last inclusive, built on IntProgression, with value equality that treats
 * all empty ranges as equal and ignores step.
 */
package app.ranges;

public final class IntRange
        extends IntProgression {
    public static final IntRangeCompanion Companion = new IntRangeCompanion(0);
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof IntRange) {
            // Two empty ranges are equal whatever their bounds, so 1..0 equals 5..2; otherwise
            // first and last must both match.
            if (!this.isEmpty() || !((IntRange) object).isEmpty()) {
                IntRange other = (IntRange) object;
                boolean same = this.first == other.first && this.last == other.last;
                if (!same) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Empty ranges hash to -1 to agree with equals; for example, 2..5 hashes to 2*31+5 = 67.
        int hash = this.isEmpty() ? -1 : this.first * 31 + this.last;
        return hash;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}

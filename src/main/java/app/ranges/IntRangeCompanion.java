/*
 * Empty companion class; its int constructor only forwards to the private one.
 */
package app.ranges;

public final class IntRangeCompanion {
    public IntRangeCompanion(int marker) {
        this();
    }

    private IntRangeCompanion() {
    }
}

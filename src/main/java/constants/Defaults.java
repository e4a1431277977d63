/*
 * Holds a single constant, ZERO, set to 0 when the class is initialized.
 */
package constants;

public final class Defaults {
    public static final int ZERO;

    private Defaults() {
    }

    static {
        new Defaults();
        ZERO = 0;
    }
}

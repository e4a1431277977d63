/*
 * A final class with no state; the public int constructor ignores its argument.
 */
package app.annotations;

public final class UtilityHolder {
    private UtilityHolder() {
    }

    public UtilityHolder(int i) {
        this();
    }
}

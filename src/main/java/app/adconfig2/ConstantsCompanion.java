/*
 * The int constructor ignores its argument and only delegates to the private no-argument one.
 */
package app.adconfig2;

public final class ConstantsCompanion {
    public ConstantsCompanion(int i) {
        this();
    }

    private ConstantsCompanion() {
    }
}

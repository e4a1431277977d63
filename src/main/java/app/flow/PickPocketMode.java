/*
 * Singleton protection mode with code 2, printed as PickPocket; equality is by type, and the fixed
 * hashCode stays consistent with it.
 */
package app.flow;

public final class PickPocketMode extends ProtectionMode {
    public static final PickPocketMode INSTANCE = new PickPocketMode();

    private PickPocketMode() {
        super(2);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PickPocketMode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -140451969;
    }

    @Override
    public final String toString() {
        return "PickPocket";
    }
}

/*
 * Singleton protection mode with code 0, printed as None; equals accepts any NoneMode, and the
 * constant hashCode matches that equality.
 */
package app.flow;

public final class NoneMode extends ProtectionMode {
    public static final NoneMode INSTANCE = new NoneMode();

    private NoneMode() {
        super(0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NoneMode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 372889504;
    }

    @Override
    public final String toString() {
        return "None";
    }
}

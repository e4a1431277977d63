/*
 * Singleton protection mode with code 1, printed as DoNotTouchMyPhone; equals accepts any instance
 * of this class, and the fixed hashCode keeps equal objects hashing alike.
 */
package app.flow;

public final class DoNotTouchMyPhoneMode extends ProtectionMode {
    public static final DoNotTouchMyPhoneMode INSTANCE = new DoNotTouchMyPhoneMode();

    private DoNotTouchMyPhoneMode() {
        super(1);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoNotTouchMyPhoneMode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2103800349;
    }

    @Override
    public final String toString() {
        return "DoNotTouchMyPhone";
    }
}

/*
 * Base for the protection modes, each holding a fixed integer code set by its subclass.
 */
package app.flow;

public abstract class ProtectionMode {
    public final int code;

    public ProtectionMode(int i) {
        this.code = i;
    }
}

/*
 * Stateless singleton reached through INSTANCE; the private constructor blocks any other instance.
 */
package app.types;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

    private EmptyHolder() {
    }
}

/*
 * Singleton that also owns the shared DEFAULT TypeRefiner, built with
 * RefinerOptions.Default.INSTANCE.
 */
package app.types;

public final class TypeHolder {
    public static final TypeHolder INSTANCE = new TypeHolder();
    public static final TypeRefiner DEFAULT = new TypeRefiner(RefinerOptions.Default.INSTANCE);

    private TypeHolder() {
    }
}

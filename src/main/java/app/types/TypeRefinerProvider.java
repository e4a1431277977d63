/*
 * Extends RefinerProvider and re-exposes TypeHolder.INSTANCE as its own INSTANCE constant.
 */
package app.types;

public interface TypeRefinerProvider
        extends RefinerProvider {
    public static final TypeHolder INSTANCE = TypeHolder.INSTANCE;
}

/*
 * Holds DEFAULT_MODE, a compile-time zero constant that is inlined into callers.
 */
package app.featuremain.welneria;

public final class SoundDetailConstants {
    public static final int DEFAULT_MODE = 0;
}

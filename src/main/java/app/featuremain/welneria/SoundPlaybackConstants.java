/*
 * Holds DEFAULT_FLAGS, a compile-time zero constant that is inlined into callers.
 */
package app.featuremain.welneria;

public final class SoundPlaybackConstants {
    public static final int DEFAULT_FLAGS = 0;
}

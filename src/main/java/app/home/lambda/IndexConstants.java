/*
 * Holds a single int constant, ZERO, with the value 0.
 */
package app.home.lambda;

public final class IndexConstants {
    public static final int ZERO = 0;
}

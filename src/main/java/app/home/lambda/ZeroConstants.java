/*
 * Holds one int constant named ZERO whose value is 0.
 */
package app.home.lambda;

public final class ZeroConstants {
    public static final int ZERO = 0;
}

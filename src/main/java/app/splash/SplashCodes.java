/*
 * Holds a single integer constant equal to zero.
 */
package app.splash;

public final class SplashCodes {

    public static final int DEFAULT_VALUE = 0;
}

/*
 * Loading this class builds one ConstantsCompanion in its static initializer, passing 0.
 */
package app.adconfig2;

public final class Constants {

    static {
        new ConstantsCompanion(0);
    }
}

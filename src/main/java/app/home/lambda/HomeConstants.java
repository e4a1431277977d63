/*
 * Empty final class; its public int constructor only calls the private no-arg one.
 */
package app.home.lambda;

public final class HomeConstants {
    public HomeConstants(int marker) {
        this();
    }

    private HomeConstants() {
    }
}

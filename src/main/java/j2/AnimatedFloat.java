/*
 * Mutable holder for a single float value, read and written through plain accessors.
 */
package j2;

public class AnimatedFloat {
    public float alpha;

    public final float getAlpha() {
        return this.alpha;
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}

package app.types;

import F3.y0_2;

public abstract class RefinerConstants {
    /**
     * Created once at class load and shared by every reader of this field.
     */
    public static final y0_2 REFINER_VERSION = new y0_2("KotlinTypeRefiner", 1);
}

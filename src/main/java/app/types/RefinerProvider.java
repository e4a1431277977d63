/*
 * The interface constant refiner is set once, through createRefiner, to TypeHolder.DEFAULT.
 */
package app.types;

public interface RefinerProvider {
    public static final TypeRefiner refiner = RefinerProvider.createRefiner();

    public static TypeRefiner createRefiner() {
        return TypeHolder.DEFAULT;
    }
}

// Stand-in for kotlin-reflect's internal type refiner options, which the tree's copy app.types.TypeHolder
// builds its default refiner with; the members it calls only.
package app.types;

public abstract class RefinerOptions {
    public static final class Default extends RefinerOptions {
        public static final Default INSTANCE = new Default();
    }
}

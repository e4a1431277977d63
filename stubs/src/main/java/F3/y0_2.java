// Stand-in for the named capability key (R8 name F3.y0) that the tree's kotlin-reflect copy
// app.types.RefinerConstants creates; the second argument is R8's merged-class kind.
package F3;

public final class y0_2 {
    public final String name;

    public y0_2(String name, int kind) {
        this.name = name;
    }
}

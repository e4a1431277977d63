// Stand-in for kotlin-reflect's internal KotlinTypeRefiner, which the tree's copies app.types.TypeHolder and
// RefinerProvider create and hand out; the members they call only.
package app.types;

public class TypeRefiner {
    public final RefinerOptions options;

    public TypeRefiner(RefinerOptions options) {
        this.options = options;
    }
}

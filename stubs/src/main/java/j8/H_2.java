// Stand-in for Kotlin's kotlin.collections.IntIterator under its R8 name (j8.H), which the tree's
// app.ranges.IntProgressionIterator extends: b() is nextInt().
package j8;

import java.util.Iterator;

public abstract class H_2 implements Iterator<Integer> {
    public abstract int b();

    @Override
    public final Integer next() {
        return b();
    }
}

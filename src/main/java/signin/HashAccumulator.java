/*
 * Combines object hashes, in order, into one int.
 */
package signin;

public class HashAccumulator {
    public int hash = 1;

    public final void add(Object obj) {
        // Null adds 0 and overflow wraps. Starting from 1, adding a hash of 97 gives 128, then
        // adding null gives 3968.
        this.hash = (this.hash * 31) + (obj == null ? 0 : obj.hashCode());
    }
}

// Stand-in for kotlin-reflect's internal type marker under its R8 name (z9.e0), the argument type of the tree's
// app.types.TypeCheck; it calls none of its members.
package z9;

public interface e0_2 {
}

// Stand-in for kotlin-reflect's internal FqName under its R8 name (i9.e), named as a type by the tree's
// app.annotations copies; they call none of its members.
package i9;

public final class e_2 {
}

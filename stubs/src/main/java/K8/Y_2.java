// Stand-in for kotlin-reflect's internal SourceElement under its R8 name (K8.Y), the source type of the tree's
// app.annotations.AnnotatedTypeInfo; it calls none of its members.
package K8;

public interface Y_2 {
}

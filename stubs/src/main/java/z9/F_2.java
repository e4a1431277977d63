// Stand-in for kotlin-reflect's internal KotlinType under its R8 name (z9.F), named as a type by the tree's
// kotlin-reflect copies (app.types.TypeNode, app.annotations.AnnotatedTypeInfo); they call none of its members.
package z9;

public abstract class F_2 {
}

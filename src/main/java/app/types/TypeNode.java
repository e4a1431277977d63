/*
 * Immutable link holding a Kotlin type and the next node, so chains are walked by following next.
 */
package app.types;

public final class TypeNode {
    public final kotlin.reflect.jvm.internal.impl.types.KotlinType type;
    public final TypeNode next;

    public TypeNode(kotlin.reflect.jvm.internal.impl.types.KotlinType type, TypeNode next) {
        this.type = type;
        this.next = next;
    }
}

package app.types;

public final class TypeNode {
    public final z9.F_2 type;
    public final TypeNode next;

    /**
     * Both fields are final, so a chain is built by passing the earlier node as next.
     */
    public TypeNode(z9.F_2 type, TypeNode next) {
        this.type = type;
        this.next = next;
    }
}

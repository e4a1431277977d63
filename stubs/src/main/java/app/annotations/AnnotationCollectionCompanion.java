// Stand-in for the companion of kotlin-reflect's internal Annotations, which the tree's copy
// app.annotations.AnnotationCollection exposes as COMPANION.
package app.annotations;

public final class AnnotationCollectionCompanion {
    public static final AnnotationCollectionCompanion INSTANCE = new AnnotationCollectionCompanion();
}

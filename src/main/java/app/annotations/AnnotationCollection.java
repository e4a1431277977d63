package app.annotations;

import i9.e_2;
import w8.a_2;

public interface AnnotationCollection extends Iterable, a_2 {
    /**
     * A single shared companion instance, reachable through the interface.
     */
    AnnotationCollectionCompanion COMPANION = AnnotationCollectionCompanion.INSTANCE;

    AnnotatedTypeInfo getAnnotatedType(e_2 fqName);

    boolean hasAnnotation(e_2 fqName);

    boolean isEmpty();
}

/*
 * An iterable container that is queried by qualified name: it fetches the info for a name, tests
 * whether the name is present, or reports emptiness. COMPANION is bound to
 * AnnotationCollectionCompanion.INSTANCE.
 */
package app.annotations;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface AnnotationCollection extends Iterable, KMappedMarker {
    AnnotationCollectionCompanion COMPANION = AnnotationCollectionCompanion.INSTANCE;

    AnnotatedTypeInfo getAnnotatedType(FqName fqName);

    boolean hasAnnotation(FqName fqName);

    boolean isEmpty();
}

// Stand-in for Kotlin's marker interface kotlin.jvm.internal.markers.KMappedMarker under its R8 name (w8.a),
// which app.annotations.AnnotationCollection extends.
package w8;

public interface a_2 {
}

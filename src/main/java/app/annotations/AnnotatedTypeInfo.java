/*
 * Declares read-only accessors for a qualified name, a raw argument map, a source element and a
 * KotlinType.
 */
package app.annotations;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface AnnotatedTypeInfo {
    FqName getName();

    Map getArguments();

    SourceElement getSource();

    KotlinType getType();
}

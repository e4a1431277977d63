/*
 * Helpers for a Kotlin type and reflection layer plus a few Android utilities: merging
 * collections, mapping declaration visibilities to descriptor values or integer flags,
 * approximating captured type arguments, checking and granting reflective access, and validating
 * UTF-8 byte ranges. approximateArguments applies approximateCapturedType to each argument of an
 * indexed substitution. validateUtf8 hands truncated trailing sequences to decodeTrailingBytes,
 * which packs them with packTwoBytes. The only shared state is a set of mutable top-level fields.
 */
package app.util

import app.ads.client.AdLoaderFactory
import app.annotations.AnnotationsLoader
import app.capture.ApproximatingSubstitution
import app.capture.CapturedTypeApproximation
import app.collections.CompactList
import app.context.ScopeFactory
import app.coroutines.ScopeJobImpl
import app.coroutines.launchDispatched
import app.coroutines.internal.DispatcherHolder
import app.descriptors.DeclarationContainer
import app.descriptors.DescriptorVisibility
import app.descriptors.TypeParameterDesc
import app.descriptors.Visibilities
import app.deserialization.DeclarationScope
import app.errors.SimpleTypeImpl
import app.functions.Callback0
import app.kotlin.KotlinJvmBinaryClass
import app.locale.Part
import app.locale.Parts
import app.metadata.JvmMetadataVersion
import app.names.ClassId
import app.proto.DeclarationVisibility
import app.proto.JvmVisibility
import app.reflect.KBoundFunction
import app.reflect.KBoundProperty
import app.reflect.KCallable
import app.reflect.KFunction
import app.reflect.KMutableProperty
import app.reflect.KProperty
import app.reflect.impl.LazySoftProperty
import app.reflect.impl.implOf
import app.reflect.jvm.fieldOf
import app.reflect.jvm.methodOf
import app.savedstate.SavedStateOwnerHolder
import app.state.StateHolder
import app.storage.LockBasedStorageManager
import app.structure.AnnotationsOwner
import app.typecheck.CapturedTypeSupplier
import app.types.AbbreviatedType
import app.types.IndexedParametersSubstitution
import app.types.KotlinType
import app.types.LockBasedLazyType
import app.types.TypeProjection
import app.types.TypeProjectionImpl
import app.types.TypeSubstitution
import app.types.Variance
import app.R
import android.app.ActivityManager
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.s_2
import com.google.android.gms.internal.ads.xn
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.util.Locale
import com.elnetra.base.service.MyService

/**
 * Returns a union that keeps first-seen order and drops duplicates. If value1 is already a
 * LinkedHashSet it is changed in place and returned; otherwise a copy is made. For example, list
 * [1, 2] and [2, 3] give a new set {1, 2, 3}. An empty value2 returns value1 unchanged, even when
 * value1 is null.
 */
fun <T> mergeCollections(
    value1: Collection<T>?,
    value2: Collection<T>,
): Collection<T>? {
    if (value2.isEmpty()) return value1
    if (value1 == null) return value2
    val result: MutableCollection<T> =
        if (value1 is LinkedHashSet<T>) value1
        else LinkedHashSet(value1)
    result.addAll(value2)
    return result
}

@JvmField
var stateHolder: StateHolder? = null

@JvmField
var retryLimit = 10

@JvmField
var timeoutSeconds = 10

@JvmField
var pollIntervalMs = 10

@JvmField
var maxAttempts = 10

/**
 * A null parameter or an invariant projection comes back unchanged. When the projection's variance
 * matches the parameter's, a star projection becomes a lazily computed captured type with no
 * locking, and any other projection is rewrapped around its own type. Mismatched variance falls
 * through to CapturedTypeApproximation.
 */
fun approximateCapturedType(
    projection: TypeProjection,
    supertypeParameter: TypeParameterDesc?
): TypeProjection {
    if (supertypeParameter == null || projection.variance == Variance.INVARIANT) {
        return projection
    }
    if (supertypeParameter.variance == projection.variance) {
        if (projection.isStarProjection) {
            return TypeProjectionImpl(LockBasedLazyType(LockBasedStorageManager.NO_LOCKS, CapturedTypeSupplier(projection)))
        } else {
            return TypeProjectionImpl(projection.type)
        }
    }
    return TypeProjectionImpl(CapturedTypeApproximation(projection))
}

/**
 * Any value not listed, including null, maps to PRIVATE.
 */
fun DeclarationScope.mapVisibility(visibility: DeclarationVisibility?): DescriptorVisibility =
    when (visibility) {
        DeclarationVisibility.PUBLIC -> Visibilities.PUBLIC
        DeclarationVisibility.PRIVATE -> Visibilities.PRIVATE
        DeclarationVisibility.PRIVATE_TO_THIS -> Visibilities.PRIVATE_TO_THIS
        DeclarationVisibility.INTERNAL -> Visibilities.INTERNAL
        DeclarationVisibility.PROTECTED -> Visibilities.PROTECTED
        DeclarationVisibility.LOCAL -> Visibilities.LOCAL
        else -> Visibilities.PRIVATE
    }

/**
 * Yields null whenever b returns null; otherwise yields that result's kotlinClass.
 */
fun xn.loadClassMetadata(
    classId: ClassId,
    jvmMetadataVersion: JvmMetadataVersion
): KotlinJvmBinaryClass? = b(classId, jvmMetadataVersion)?.kotlinClass




/**
 * Lock-free lazy creation. If another thread installs a scope first, compareAndSet fails and the
 * loop returns that scope on its next read. Only the thread whose compareAndSet succeeds launches
 * the start-up coroutine, so it runs once per lifecycle.
 */
val LifecycleOwner.lifecycleScope: LifecycleCoroutineScopeImpl get() {
    val lifecycle = lifecycle
    while (true) {
        val existing = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (existing != null) return existing
        val newScope = LifecycleCoroutineScopeImpl(lifecycle, ScopeFactory.createScope(ScopeJobImpl(), DispatcherHolder.dispatcher.immediate))
        if (lifecycle.internalScopeRef.compareAndSet(null, newScope)) {
            newScope.launchDispatched(DispatcherHolder.dispatcher.immediate, s_2(newScope, null))
            return newScope
        }
    }
}

/**
 * Result meaning malformed input; it is the same -1 that validateUtf8 returns.
 */
private val BOMB = -1

/**
 * Returns -1 if byte1 is above -12 or byte2 is above -65. Otherwise it returns byte1 with byte2
 * XORed in at bits 8 to 15.
 */
fun packTwoBytes(byte1: Int, byte2: Int): Int {
    val valid = byte1 > -12 || byte2 > -65
    return if (valid) BOMB else byte1 xor (byte2 shl 8)
}

/**
 * index points just past the lead byte, so limit - index counts the trailing bytes, from 0 to 2.
 * validateUtf8 calls this only in those cases, which is why any other count is an AssertionError.
 * The returned state has the lead byte in the low bits and later bytes shifted up by 8 and 16.
 */
fun decodeTrailingBytes(index: Int, limit: Int, bytes: ByteArray): Int {
    var byte1 = bytes[index - 1]
    when (limit - index) {
        0 -> {
            when {
                byte1 <= -12 -> {
                    return byte1.toInt()
                }
                else -> {
                    return BOMB
                }
            }
        }
        1 -> return packTwoBytes(byte1.toInt(), bytes[index].toInt())
        2 -> {
            val byte2 = bytes[index].toInt()
            val byte3 = bytes[index + 1].toInt()
            return if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
                (byte3 shl 16) xor ((byte2 shl 8) xor byte1.toInt())
            } else {
                BOMB
            }
        }
        else -> throw AssertionError()
    }
}

/**
 * A null backing field or method counts as accessible because of the != false tests. Branches are
 * tried in order, so a KMutableProperty never reaches the KProperty branch, and its setter is
 * checked too.
 */
fun isCallableAccessible(c: KCallable<*>): Boolean =
    when (c) {
        is KMutableProperty<*> -> {
            c.fieldOf?.isAccessible != false &&
                    c.getter.methodOf?.isAccessible != false &&
                    c.setter.methodOf?.isAccessible != false
        }
        is KProperty<*> -> {
            c.fieldOf?.isAccessible != false &&
                    c.getter.methodOf?.isAccessible != false
        }
        is KBoundProperty -> {
            c.field.fieldOf?.isAccessible != false &&
                    c.methodOf?.isAccessible != false
        }
        is KBoundFunction -> {
            c.field.fieldOf?.isAccessible != false &&
                    c.methodOf?.isAccessible != false
        }
        is KFunction<*> -> {
            c.methodOf?.isAccessible != false &&
                    (c.implOf?.javaMember?.member as? AccessibleObject)?.isAccessible != false &&
                    (c.implOf?.javaConstructor?.member as? Constructor<*>)?.isAccessible != false
        }
        else -> throw UnsupportedOperationException("Unknown callable: $c (${c.javaClass})")
    }


/**
 * True when the unwrapped type is a SimpleTypeImpl, or an abbreviated type whose expansion is one.
 */
fun isInlineClassType(type: KotlinType): Boolean {
    val unwrapped = type.unwrap()
    return unwrapped is SimpleTypeImpl || unwrapped is AbbreviatedType && unwrapped.expandedType is SimpleTypeImpl
}




/**
 * The container may be null, but a null initializer throws IllegalArgumentException before the
 * property is built.
 */
fun lazySoft(container: DeclarationContainer?, initializer: Callback0?): LazySoftProperty {
    if (initializer == null) {
        throw IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null")
    }
    return LazySoftProperty(container, initializer)
}

/**
 * Each item is cast to Part?, so a non-Part element throws ClassCastException. Nulls and the
 * Parts.EMPTY instance are skipped; EMPTY is matched by identity.
 */
fun filterValidParts(parts: ArrayList<*>): CompactList {
    val validParts = CompactList()

    for (item in parts) {
        val part = item as Part?
        if (part != null && part !== Parts.EMPTY) {
            validParts.add(part)
        }
    }

    return validParts
}

/**
 * Null or any unlisted value gives 1, the same flag as FINAL.
 */
fun DeclarationScope.toJvmVisibilityFlag(jvmVisibility: JvmVisibility?): Int =
    when (jvmVisibility) {
        JvmVisibility.FINAL -> 1
        JvmVisibility.OPEN -> 2
        JvmVisibility.ABSTRACT -> 3
        JvmVisibility.SEALED -> 4
        else -> 1
    }

/**
 * Returns 0 when bytes[index, limit) is well-formed UTF-8, -1 when it is malformed,
 * or a non-zero state describing an incomplete trailing sequence.
 */
fun validateUtf8(index: Int, limit: Int, bytes: ByteArray): Int {
    // Example: the bytes 65, -61, -87 ("Aé"). The ASCII skip stops at -61, which takes the
    // two-byte path, and -87 passes the continuation check, so the result is 0. If the range ended
    // right after -61, the result would be -61.
    var soFar = index
    // Skip the leading ASCII bytes.
    while (soFar < limit && bytes[soFar] >= 0) {
        soFar++
    }
    if (soFar >= limit) return 0
    while (soFar < limit) {
        val byte1 = bytes[soFar++].toInt()
        if (byte1 < 0) {
            if (byte1 < -32) {
                // Two-byte sequence.
                if (soFar >= limit) return byte1
                // Lead bytes below -62 are rejected as overlong two-byte forms. A following byte
                // above -65 is not a continuation byte.
                if (byte1 < -62 || bytes[soFar++] > -65) return -1
            } else if (byte1 < -16) {
                // Three-byte sequence; rejects overlong forms and surrogates.
                if (soFar >= limit - 1) return decodeTrailingBytes(soFar, limit, bytes)
                val byte2 = bytes[soFar++].toInt()
                if (byte2 > -65 ||
                    (byte1 == -32 && byte2 < -96) ||
                    (byte1 == -19 && byte2 >= -96) ||
                    bytes[soFar++] > -65
                ) return -1
            } else {
                // Four-byte sequence; rejects overlong forms and code points above U+10FFFF.
                if (soFar >= limit - 2) return decodeTrailingBytes(soFar, limit, bytes)
                val byte2 = bytes[soFar++].toInt()
                if (byte2 > -65 ||
                    ((byte1 shl 28) + (byte2 + 112)) shr 30 != 0 ||
                    bytes[soFar++] > -65 ||
                    bytes[soFar++] > -65
                ) return -1
            }
        }
    }
    return 0
}


/**
 * Builds a loader from this factory and the owner, always passing false as the third argument.
 */
fun AdLoaderFactory.createAnnotationsLoader(annotationsOwner: AnnotationsOwner) = AnnotationsLoader(this, annotationsOwner, false)


/**
 * Stores the owner under a fixed view tag key; passing null sets that tag to null.
 */
fun View.setSavedStateRegistryOwner(owner: SavedStateOwnerHolder?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}

/**
 * Mirrors isCallableAccessible branch for branch, setting each flag it checks. Members that
 * resolve to null are skipped by ?. rather than failing.
 */
fun makeAccessible(c: KCallable<*>) {
    when (c) {
        is KMutableProperty<*> -> {
            c.fieldOf?.isAccessible = true
            c.getter.methodOf?.isAccessible = true
            c.setter.methodOf?.isAccessible = true
        }
        is KProperty<*> -> {
            c.fieldOf?.isAccessible = true
            c.getter.methodOf?.isAccessible = true
        }
        is KBoundProperty -> {
            c.field.fieldOf?.isAccessible = true
            c.methodOf?.isAccessible = true
        }
        is KBoundFunction -> {
            c.field.fieldOf?.isAccessible = true
            c.methodOf?.isAccessible = true
        }
        is KFunction<*> -> {
            c.methodOf?.isAccessible = true
            (c.implOf?.javaMember?.member as? AccessibleObject)?.isAccessible = true
            (c.implOf?.javaConstructor?.member as? Constructor<*>)?.isAccessible = true
        }
        else -> throw UnsupportedOperationException("Unknown callable: $c (${c.javaClass})")
    }
}

/**
 * zip pairs argument i with parameter i and stops at the shorter list. Each pair then goes through
 * approximateCapturedType. Any other kind of substitution is wrapped in ApproximatingSubstitution.
 */
fun approximateArguments(substitution: TypeSubstitution): TypeSubstitution {
    return if (substitution is IndexedParametersSubstitution) {
        val supertypeParameters = substitution.arguments.zip(substitution.parameters)
        IndexedParametersSubstitution(
            substitution.parameters,
            supertypeParameters.map {
                approximateCapturedType(it.first, it.second)
            }.toTypedArray(),
            true
        )
    } else {
        ApproximatingSubstitution(substitution)
    }
}


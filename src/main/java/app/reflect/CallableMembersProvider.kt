/*
 * Lazily computes one fact about the owner's callable, chosen by the integer kind: its descriptor
 * type, parameter list, return-type holder, type parameters, a default-filled argument array, an
 * inline-class check, or the underlying Java result type. Kind 2 wraps a nested provider of kind
 * 6, which reaches the final branch, so that Java type is resolved only when asked for.
 */
package app.reflect

import app.descriptors.Marker
import app.typemapping.ClientDefaults
import app.types.TypeChecks
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation
import kotlin.reflect.KParameter

class CallableMembersProvider(private val kind: Int, private val owner: KCallableHolder) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> ReflectUtils.descriptorType(owner.function())
        1 -> {
            val function = owner.function()
            val parameters = ArrayList<KParameter>()
            var position = 0
            // Receiver entries are added only for unbound callables, so for a bound one the value
            // parameters start at position 0.
            if (!owner.isBound()) {
                val instance = ReflectUtils.instanceParameter(function)
                if (instance != null) {
                    parameters += ParameterHolder(owner, position, KParameter.Kind.INSTANCE, ReceiverFactory(instance, 0))
                    position += 1
                }
                val extension = function.extensionReceiverParameter
                if (extension != null) {
                    parameters += ParameterHolder(owner, position, KParameter.Kind.EXTENSION_RECEIVER, ReceiverFactory(extension, 1))
                    position += 1
                }
            }
            val valueCount = function.valueParameters.size
            for (index in 0 until valueCount) {
                // Position keeps indexes contiguous: an instance receiver, an extension receiver
                // and two values get positions 0, 1, 2 and 3.
                parameters += ParameterHolder(owner, position, KParameter.Kind.VALUE, ValueFactory(function, index))
                position += 1
            }
            // Sorting applies only to annotated owners whose function is a Marker, and is skipped
            // for lists of fewer than two.
            if (owner.isAnnotated() && function is Marker && parameters.size > 1) {
                parameters.sortWith(ParameterComparator())
            }
            parameters.trimToSize()
            parameters
        }
        2 -> ReturnTypeHolder(owner.function().returnType!!, CallableMembersProvider(6, owner))
        3 -> owner.function().typeParameters.map { TypeParameterHolder(owner, it) }
        4 -> {
            val parameters = owner.parameters
            // One extra slot is reserved after the parameters when the callable is suspend.
            val valueCount = parameters.size + if (owner.isSuspend) 1 else 0
            var totalParameters = 0
            // When defaults are allowed, each value parameter contributes owner.countOf; otherwise
            // it contributes one, and a wrap below zero throws.
            if (owner.isDefaultAllowed.value) {
                for (parameter in parameters) {
                    if ((parameter as ParameterHolder).kind == KParameter.Kind.VALUE) {
                        totalParameters += owner.countOf(parameter)
                    }
                }
            } else {
                for (parameter in parameters) {
                    if ((parameter as ParameterHolder).kind == KParameter.Kind.VALUE) {
                        totalParameters += 1
                        if (totalParameters < 0) {
                            throw ArithmeticException("Count overflow has happened.")
                        }
                    }
                }
            }
            // one mask word per 32 value parameters
            val defaultWords = (totalParameters + 31) / 32
            // Layout: valueCount argument slots, then the mask words, then one trailing slot;
            // three plain value parameters give (3+31)/32 = 1 word and size 3+1+1 = 5, and 33
            // would give 2 words.
            val defaults = arrayOfNulls<Any>(valueCount + defaultWords + 1)
            for (parameter in parameters) {
                parameter as ParameterHolder
                val index = parameter.index
                when {
                    // Optional parameters of non-Unit or unknown type get a value from their type,
                    // missing ones get defaultArg, and all others stay null.
                    parameter.isOptional() && parameter.type().type.let { it == null || !TypeChecks.isUnit(it) } -> {
                        defaults[index] = ReflectUtils.defaultValue(ClientDefaults.json(parameter.type()))
                    }
                    parameter.isMissing() -> {
                        defaults[index] = KCallableHolder.defaultArg(parameter.type())
                    }
                }
            }
            // Each mask word starts as a boxed zero rather than null.
            repeat(defaultWords) { word ->
                defaults[valueCount + word] = 0
            }
            defaults
        }
        5 -> owner.parameters.any { ReflectUtils.isInlineClass((it as ParameterHolder).type()) }
        else -> {
            // A suspend callable's result type is read from its last Java parameter, Continuation,
            // taking the wildcard's lower bound.
            val continuationResult = if (owner.isSuspend) {
                val continuationType = owner.caller().parameterTypes.lastOrNull()
                if (continuationType is ParameterizedType && continuationType.rawType == Continuation::class.java) {
                    val inner = continuationType.actualTypeArguments.firstOrNull()
                    if (inner is WildcardType) {
                        inner.lowerBounds?.firstOrNull()
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
            // If there is no such bound or the callable is not suspend, the caller's declared Java
            // return type is used.
            continuationResult ?: owner.caller().returnType
        }
    }
}

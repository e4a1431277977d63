/*
 * Callable reference to ValueParameterDescriptor.declaresDefaultValue. It supplies the owner, name
 * and signature that Kotlin reflection uses to describe the reference, and passes each call on to
 * the receiver.
 */
package app.reflect2

import descriptors.ValueParameterDescriptor
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object DeclaresDefaultValueReference : FunctionReference(1), (ValueParameterDescriptor) -> Boolean {
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ValueParameterDescriptor::class.java)
    override val name: String get() = "declaresDefaultValue"
    /**
     * "()Z" is the JVM descriptor for a method that takes no arguments and returns a boolean.
     */
    override fun getSignature(): String = "declaresDefaultValue()Z"

    override fun invoke(receiver: ValueParameterDescriptor): Boolean {
        return receiver.declaresDefaultValue()
    }
}

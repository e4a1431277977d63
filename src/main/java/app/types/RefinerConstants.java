/*
 * Shares one ModuleCapability constant, created with the name KotlinTypeRefiner.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;

public abstract class RefinerConstants {
    public static final ModuleCapability REFINER_VERSION = new ModuleCapability("KotlinTypeRefiner");
}

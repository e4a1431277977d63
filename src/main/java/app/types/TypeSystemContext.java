/*
 * Abstract query contract over type values from the D9 and z9 packages. It only declares
 * signatures, so every behaviour, including how a bad index or null input is handled, rests with
 * the implementing class. Callers combine its boolean checks, its conversions between the two
 * representations and its lookups by index.
 */
package app.types;

import K8.f0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import z9.J_2;
import z9.e0_2;
import z9.k0_2;
import z9.l0_2;
import z9.v0_2;

public interface TypeSystemContext {
    public J_2 getSimpleType(D9.f_2 type);

    /**
     * This method returns nothing, so any effect lands on the implementation's state or on the
     * argument; the same holds for removeAnnotations, makeDefinitelyNotNull and makeNullable.
     */
    public void clearCaptured(D9.f_2 type);

    public boolean isPrimitive(D9.h_2 constructor);

    public J_2 lowerType(D9.e_2 type);

    public boolean isCaptured(D9.f_2 type);

    /**
     * Returns a raw List with no element type; getSupertypesOf returns a raw Set and
     * getAllSupertypes a raw Collection, so callers must cast the elements themselves.
     */
    public List getSupertypes(D9.h_2 constructor);

    public boolean isArrayType(D9.h_2 constructor);

    public v0_2 intersect(D9.f_2 first, D9.f_2 second);

    public List getArguments(D9.e_2 type);

    public boolean isInlineClass(D9.h_2 constructor);

    public boolean equalTypes(D9.f_2 first, D9.f_2 second);

    public e0_2 getTypeConstructor(D9.f_2 type);

    public boolean isNothing(D9.h_2 constructor);

    public boolean isNullable(D9.e_2 type);

    public boolean isDefinitelyNotNull(D9.f_2 type);

    public boolean isStubType(D9.e_2 type);

    public J_2 getUpperBoundIfFlexible(D9.d_2 type);

    public boolean isError(D9.e_2 type);

    public boolean isClassType(D9.c_2 type);

    public CapturedType asCapturedType(D9.f_2 type);

    public boolean areEqualTypeConstructors(D9.h_2 first, D9.h_2 second);

    public void removeAnnotations(D9.f_2 type, D9.h_2 constructor);

    public e0_2 withNullability(D9.e_2 type);

    public boolean isIntersection(D9.h_2 constructor);

    public boolean isIntegerLiteral(D9.h_2 constructor);

    public boolean isTypeVariableType(D9.h_2 constructor);

    public z9.r_2 getCaptured(D9.f_2 type);

    public boolean isDynamic(D9.e_2 type);

    public J_2 upperType(D9.e_2 type);

    /**
     * Index-based lookup with no bound stated here; getArgumentCount gives the count for the same
     * D9.e_2 input, so callers can check the index against it first.
     */
    public k0_2 getArgument(D9.e_2 type, int index);

    public J_2 lowerTypeOf(z9.y_2 type);

    public Set getSupertypesOf(D9.f_2 type);

    public D9.i_2 getTypeArgumentOf(f0_2 parameter);

    public J_2 upperTypeOf(z9.y_2 type);

    public D9.i_2 typeArgumentCount(k0_2 argument);

    public void makeDefinitelyNotNull(D9.f_2 type);

    /**
     * Takes a constructor and an index; getParameterCount on the same constructor gives the
     * matching count to check the index against.
     */
    public f0_2 getTypeParameter(D9.h_2 constructor, int index);

    public int getVariance(D9.g_2 arguments);

    /**
     * Indexes into a D9.g_2 argument list, which asArgumentList produces from a D9.f_2 type.
     */
    public k0_2 getArgumentOrNull(D9.g_2 arguments, int index);

    public D9.e_2 getLowerBoundIfFlexible(D9.e_2 type);

    public TypeArguments getTypeArgumentsOf(D9.c_2 type);

    /**
     * Takes a concrete ArrayList rather than a List, so callers holding any other List type must
     * copy it into an ArrayList first.
     */
    public v0_2 intersectTypes(ArrayList types);

    public v0_2 getCapturedTypes(D9.c_2 type);

    public boolean isMarkedNullable(D9.f_2 type);

    public z9.y_2 asType(D9.e_2 type);

    public boolean isSingleClassifier(D9.f_2 type);

    public boolean isFlexible(D9.e_2 type);

    public J_2 withNullabilityOf(D9.f_2 type, boolean nullable);

    public v0_2 getOriginal(D9.e_2 type);

    public boolean isNullableAny(D9.e_2 type);

    public void makeNullable(D9.e_2 type);

    public l0_2 getTypeParameterClassifier(D9.e_2 type);

    public boolean isSameClassifier(f0_2 parameter, D9.h_2 constructor);

    public v0_2 getCapturedType(k0_2 argument);

    public D9.c_2 getClassType(D9.f_2 type);

    public Collection getAllSupertypes(D9.h_2 constructor);

    public D9.b_2 getBuiltIns(D9.c_2 type);

    public boolean isProjectionNotNull(k0_2 argument);

    public k0_2 getTypeArgumentAt(D9.f_2 type, int index);

    public boolean isTypeVariable(D9.f_2 type);

    public D9.f_2 getRootType(D9.f_2 type);

    public int getParameterCount(D9.h_2 constructor);

    public boolean isTypeConstructorInline(D9.c_2 type);

    public int getArgumentCount(D9.e_2 type);

    public k0_2 getTypeFromAnnotation(m9.b_2 annotation);

    public D9.g_2 asArgumentList(D9.f_2 type);

    public J_2 getRawType(D9.e_2 type);
}

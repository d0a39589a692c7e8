package app.types

import descriptors.ClassDescriptor
import descriptors.TypeParameterDescriptor
import typesystem.TypeSubstitution
import typeutils.toKotlinType

// Maps each type parameter of [from] to the type parameter of [to] at the same position.
fun createSubstitution(
    from: ClassDescriptor,
    to: ClassDescriptor
): TypeSubstitution {
    val n = from.declaredTypeParameters.size
    val k = to.declaredTypeParameters.size
    val fromTypeParameters = from.declaredTypeParameters.map(TypeParameterDescriptor::getTypeConstructor)
    val toTypeParameters = to.declaredTypeParameters.map { it.defaultType.toKotlinType() }

    // zip stops at the shorter list, so parameters beyond the other class's count stay unmapped.
    return TypeSubstitution.create(fromTypeParameters.zip(toTypeParameters).toMap())
}

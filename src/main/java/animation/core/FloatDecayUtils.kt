package animation.core

/**
 * Returns the value at which a float decay animation starting at [initialValue]
 * with [initialVelocity] comes to rest.
 */
public fun DecayAnimationSpec<Float>.getFloatVelocity(
    initialValue: Float,
    initialVelocity: Float
): Float {
    // Float values are wrapped in one-dimensional vectors, and the result is the decay's resting
    // target value.
    return vectorize(Float.vectorConverter())
        .getTargetValue(AnimationVector(initialValue), AnimationVector(initialVelocity))
        .value
}

/**
 * This creates a [DecayAnimationSpec] from a [FloatDecayAnimationSpec]
 *
 * @param T the type of the values animated by the returned [DecayAnimationSpec]
 */
public fun <T> FloatDecayAnimationSpec.vectorize(): DecayAnimationSpec<T> {
    return DecayAnimationSpecImpl(this)
}

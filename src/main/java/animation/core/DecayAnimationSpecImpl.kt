/*
 * Wraps a float decay spec for any type; vectorize ignores the converter and builds a fresh
 * per-component wrapper on each call.
 */
package animation.core

internal class DecayAnimationSpecImpl<T>(private val decaySpec: FloatDecayAnimationSpec) :
    DecayAnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(typeConverter: TwoWayConverter<T, V>):
            VectorizedDecayAnimationSpec<V> {
        return VectorizedDecayAnimationState<V>(decaySpec)
    }
}

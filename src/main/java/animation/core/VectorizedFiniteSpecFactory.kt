/*
 * Declares a finite animation spec that can build a duration-based vectorized spec for any vector
 * type, given a converter between T and that vector.
 */
package animation.core

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

interface VectorizedFiniteSpecFactory<T> : FiniteAnimationSpec<T> {
    fun <V: AnimationVector> createAnimationSpec(
                                                 converter: TwoWayConverter<T, V>): VectorizedDurationBasedAnimationSpec<V>
}

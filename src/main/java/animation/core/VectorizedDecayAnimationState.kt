/*
 * Runs a float decay spec separately on each component of a vector. Each result method allocates
 * its output vector from the first initialValue it sees and then reuses it, so a returned vector
 * is overwritten by the next call of the same kind. getVelocityFromNanos shares its buffer with
 * getDurationNanos.
 */
package animation.core

internal class VectorizedDecayAnimationState<V : AnimationVector>(
    private val decaySpec: FloatDecayAnimationSpec
) : VectorizedDecayAnimationSpec<V> {

    private var valueVector: V? = null

    private var velocityVector: V? = null

    private var targetVector: V? = null

    /**
     * Read once from the float spec when the object is built.
     */
    override val deceleration: Float = decaySpec.deceleration

    override fun getTargetValue(initialValue: V, initialVelocity: V): V {
        if (targetVector == null) {
            targetVector = initialValue.newVectorLike()
        }
        val vec = targetVector!!

        for (i in 0 until vec.size) {
            vec[i] = decaySpec.getTargetValue(initialValue[i], initialVelocity[i])
        }
        return vec
    }

    override fun getDurationNanos(initialValue: V, initialVelocity: V): Long {
        // Only the buffer's size is used here, and its contents are left untouched.
        if (velocityVector == null) {
            velocityVector = initialValue.newVectorLike()
        }
        val vec = velocityVector!!
        // The overall duration is the longest component's duration: components lasting 100 ms and
        // 300 ms give 300 ms, so every component has settled by then.
        var durationNanos: Long = 0L
        for (i in 0 until vec.size) {
            durationNanos = kotlin.math.max(
                durationNanos,
                decaySpec.getDurationNanos(initialValue[i], initialVelocity[i])
            )
        }
        return durationNanos
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, initialVelocity: V): V {
        if (valueVector == null) {
            valueVector = initialValue.newVectorLike()
        }
        val vec = valueVector!!
        for (i in 0 until vec.size) {
            vec[i] = decaySpec.getValueFromNanos(playTimeNanos, initialValue[i], initialVelocity[i])
        }
        return vec
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, initialVelocity: V): V {
        if (velocityVector == null) {
            velocityVector = initialValue.newVectorLike()
        }
        val vec = velocityVector!!
        for (i in 0 until vec.size) {
            vec[i] = decaySpec.getVelocityFromNanos(playTimeNanos, initialValue[i], initialVelocity[i])
        }
        return vec
    }
}

package animation.core

class VectorizedRepeatableSpec<V : AnimationVector>(
    private val animation: VectorizedDurationBasedAnimationSpec<V>,
    private val repeatMode: RepeatMode,
    initialStartOffset: Long
) : VectorizedFiniteAnimationSpec<V> {
    /**
     * One cycle includes the per-cycle delay, e.g. 300 ms plus 100 ms delay gives 400,000,000 ns.
     */
    private val durationNanos =
        (animation.durationMillis + animation.delayMillis) * 1_000_000L
    /**
     * Shifts the whole timeline, so a positive offset starts partway into the first cycle.
     */
    private val delayNanos = initialStartOffset * 1_000_000L

    /**
     * [VectorizedRepeatableSpec] is infinite, returning true always
     */
    override val isInfinite: Boolean
        get() = true

    /**
     * Returns [Long.MAX_VALUE], indicating the animation is infinite
     */

    override fun getFinishedTimeNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return Long.MAX_VALUE
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return animation.getValueFromNanos(
            getRepeatedPlayTime(playTimeNanos),
            initialValue,
            targetValue,
            getVelocityForDelay(playTimeNanos, initialValue, initialVelocity, targetValue)
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return animation.getVelocityFromNanos(
            getRepeatedPlayTime(playTimeNanos),
            initialValue,
            targetValue,
            getVelocityForDelay(playTimeNanos, initialValue, initialVelocity, targetValue)
        )
    }

    private fun getRepeatedPlayTime(playTimeNanos: Long): Long {
        // Add the initial start offset, which is independent from duration.
        val adjustedPlayTime = playTimeNanos + delayNanos
        // Any time at or before the shifted start maps to the first frame.
        if (adjustedPlayTime <= 0) {
            // return the default starting value at the beginning
            return 0L
        }

        // With a 400 ms cycle, 900 ms is iteration 2 at 100 ms. In other modes 500 ms is iteration
        // 1 and maps to 800 - 500 = 300 ms. A zero cycle length throws ArithmeticException here.
        val iterations = adjustedPlayTime / durationNanos
        // For odd iterations in any mode other than Restart, play the cycle backwards
        return if (repeatMode == RepeatMode.Restart || iterations % 2 == 0L) {
            adjustedPlayTime - iterations * durationNanos
        } else {
            // cycles to the other way, by subtracting how long we've exceeded
            durationNanos * (iterations + 1) - adjustedPlayTime
        }
    }

    private fun getVelocityForDelay(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V,
        targetValue: V
    ): V {
        return if (playTimeNanos + delayNanos > durationNanos) {
            animation.getVelocityFromNanos(
                durationNanos - delayNanos,
                initialValue,
                targetValue,
                initialVelocity
            )
        } else {
            initialVelocity
        }
    }
}

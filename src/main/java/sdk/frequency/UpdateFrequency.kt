package sdk.frequency

/**
 * Update frequency is expressed in ms
 */
public enum class UpdateFrequency(internal val periodInMs: Long) {
    /**
     * A 100 ms period, so ten periods per second.
     */
    FREQUENT(100),

    AVERAGE(500),

    RARE(1000),

    /**
     * The only entry whose period is zero.
     */
    NEVER(0)
}

package appupdate2

/**
 * No-op action for BackHandler - does nothing when back is pressed.
 */
internal object NoOpAction : () -> Unit {
    /**
     * One shared instance gives BackHandler the same callback on every recomposition.
     */
    override fun invoke() {
        // Do nothing - event is consumed by BackHandler
    }
}

package app.kyc.ui

// No-op callback taking a String.
internal object NoOpStringConsumerA : (String) -> Unit {
    /**
     * Ignores its argument and has no side effects.
     */
    override fun invoke(value: String) {}
}

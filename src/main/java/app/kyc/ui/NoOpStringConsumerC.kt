/*
 * Another String callback that discards every value without effect.
 */
package app.kyc.ui

internal object NoOpStringConsumerC : (String) -> Unit {
    override fun invoke(value: String) {}
}

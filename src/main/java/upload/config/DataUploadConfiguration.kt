/*
 * Derives upload step intervals from a Datadog UploadFrequency, with the long and medium steps as
 * fixed multiples of the base step.
 */
package upload.config

import com.datadog.android.core.configuration.UploadFrequency

data class DataUploadConfiguration(
    private val frequency: UploadFrequency,
    val maxBatchesPerUploadJob: Int
) {

    /**
     * This is declared before the derived steps because property initializers run in order.
     */
    val baseStepMs: Long = frequency.baseStepMs
    /**
     * For example, a base step of 1000 ms gives a long step of 10000 ms and a medium step of 5000
     * ms.
     */
    val longStepMs: Long = baseStepMs * 10
    val mediumStepMs: Long = baseStepMs * 5

    companion object
}

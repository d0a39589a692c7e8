/*
 * Reports the configuration's paymentMethodEnabled flag, treating a failed configuration load as
 * disabled, so nothing is enabled without a successful read.
 */
package remoteconfig

import result.Result2.Failure
import result.Result2.Success

class IsProjectEnabledUseCase(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase
) {

    fun isEnabled(): Boolean {
        return when (val result = getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration()) {
            is Failure -> false
            is Success -> result.value.paymentMethodEnabled
        }
    }
}

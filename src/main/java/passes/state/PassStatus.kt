/*
 * Closed set of seven singleton pass states, also Chargeable, so a when over them can be
 * exhaustive without an else branch.
 */
package passes.state

import usecase.Chargeable

sealed class PassStatus : Chargeable {
    object PassStatusIdle : PassStatus()
    object PassStatusLoading : PassStatus()
    object PassStatusSuccess : PassStatus()
    object PassStatusFailure : PassStatus()
    object PassStatusEmpty : PassStatus()
    object PassStatusExpired : PassStatus()
    object PassStatusCancelled : PassStatus()
}

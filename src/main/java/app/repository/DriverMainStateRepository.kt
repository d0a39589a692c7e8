/*
 * Declares a read-only StateFlow of the driver main state, which may be null.
 */
package app.repository

import kotlinx.coroutines.flow.StateFlow
import app.mobility.NullableBase

interface DriverMainStateRepository {

    val stateFlow: StateFlow<NullableBase?>
}

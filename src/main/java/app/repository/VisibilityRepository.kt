/*
 * Declares a visibility flag that can be read, written and observed as a StateFlow.
 */
package app.repository

import kotlinx.coroutines.flow.StateFlow

interface VisibilityRepository {

    val stateFlow: StateFlow<Boolean>

    var isVisible: Boolean
}

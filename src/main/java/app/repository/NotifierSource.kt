/*
 * Declares how ItemMarker changes are published and observed as a shared flow.
 */
package app.repository

import app.mobility.ItemMarker
import kotlinx.coroutines.flow.SharedFlow

interface NotifierSource {

    fun getNotifierFlow(): SharedFlow<ItemMarker>

    suspend fun emitNotifierChange(notifierChangeType: ItemMarker)
}

/*
 * Declares fetching points of interest, selecting one by id, observing the selection, clearing it
 * and reading the cached list.
 */
package app.repository

import arrow.core.Either
import kotlinx.coroutines.flow.StateFlow
import app.mobility.AbsentBase
import app.mobility.Poi

interface PoiRepository {
    val pois: Either<AbsentBase, List<Poi>>

    fun selectPoi(poiId: String)

    val poiFlow: StateFlow<Poi?>
    fun clear()
    fun getCachedPois(): List<Poi>
}

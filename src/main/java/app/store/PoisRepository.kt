/*
 * Contract for loading POIs, with AbsentBase as the failure type.
 */
package app.store

import app.mobility.AbsentBase
import app.mobility.Poi
import arrow.core.Either

interface PoisRepository {
    fun getPois(): Either<AbsentBase, List<Poi>>
}

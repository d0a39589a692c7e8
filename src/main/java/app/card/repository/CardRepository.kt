/*
 * Contract for linking, checking and unlinking cards. Every call returns a Result2 that pairs a
 * scan state, outcome or event type with the call's own value.
 */
package app.card.repository

import result.Result2
import obnolor.LinkCardResult
import obnolor.ObnoLorCardModel
import obnolor.ScanEvent
import obnolor.ScanOutcome
import obnolor.ScanState

interface CardRepository {
    fun linkCard(cardNumber: String): Result2<ScanState, Unit>

    fun obnoLorCard(obnoLorCardModel: ObnoLorCardModel): Result2<ScanState, LinkCardResult>

    fun checkRfidCardScanned(actionId: String): Result2<ScanOutcome, Unit>
    fun unlinkCard(): Result2<ScanEvent, Unit>
}

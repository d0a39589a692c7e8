/*
 * Declares the card-link data operations, each returning an Arrow Either whose Left carries a
 * ScanState, ScanOutcome or ScanEvent and whose Right carries Unit or a LinkCardResult.
 */
package cardlink

import obnolor.LinkCardResult
import obnolor.ObnoLorCardModel
import obnolor.ScanEvent
import obnolor.ScanOutcome
import obnolor.ScanState

/**
 * Abstraktion für Datenzugriffe im Card-Link-Flow.
 */
interface CardLinkRepository {
    fun linkCard(cardNumber: String) : arrow.core.Either<ScanState, Unit>

    fun obnoLorCard(obnoLorCardModel: ObnoLorCardModel) : arrow.core.Either<ScanState, LinkCardResult>

    fun checkRfidCardScanned(actionId: String) : arrow.core.Either<ScanOutcome, Unit>

    fun unlinkCard(): arrow.core.Either<ScanEvent, Unit>
}

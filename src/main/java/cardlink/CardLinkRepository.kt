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
    /**
     * Failures come back as a ScanState; unlink reports a ScanEvent and the RFID check a
     * ScanOutcome.
     */
    fun linkCard(cardNumber: String) : B2.a_2<ScanState, Unit>

    fun obnoLorCard(obnoLorCardModel: ObnoLorCardModel) : B2.a_2<ScanState, LinkCardResult>

    fun checkRfidCardScanned(actionId: String) : B2.a_2<ScanOutcome, Unit>

    fun unlinkCard(): B2.a_2<ScanEvent, Unit>
}

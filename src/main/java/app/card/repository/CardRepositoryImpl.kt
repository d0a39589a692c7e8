package app.card.repository

import result.Result2
import result.toResult2
import cardlink.CardLinkRepository
import obnolor.LinkCardResult
import obnolor.ObnoLorCardModel
import obnolor.ScanEvent
import obnolor.ScanOutcome
import obnolor.ScanState

/**
 * Every call is passed straight to CardLinkRepository. Neither result slot is mapped or caught
 * here: that layer's Either only becomes a Result2, so its types reach callers unchanged.
 */
class CardRepositoryImpl(private val dataSource: CardLinkRepository) : CardRepository {

    override fun linkCard(cardNumber: String): Result2<ScanState, Unit> {
        return dataSource.linkCard(cardNumber).toResult2()
    }

    override fun obnoLorCard(obnoLorCardModel: ObnoLorCardModel): Result2<ScanState, LinkCardResult> {
        return dataSource.obnoLorCard(obnoLorCardModel).toResult2()
    }

    override fun checkRfidCardScanned(actionId: String): Result2<ScanOutcome, Unit> {
        return dataSource.checkRfidCardScanned(actionId).toResult2()
    }

    override fun unlinkCard(): Result2<ScanEvent, Unit> {
        return dataSource.unlinkCard().toResult2()
    }
}

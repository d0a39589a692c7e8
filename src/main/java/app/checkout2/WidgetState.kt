package app.checkout2

import app.card.cardImage
import app.payment.CardBrand

/**
 * Stavy domény widgetu.
 */
internal sealed interface WidgetState {

    /** Plně skrytý widget. */
    object HiddenState : WidgetState

    /** Prázdný widget bez obsahu, výchozí stav. */
    object EmptyState : WidgetState

    /** Plně naplněný detail. */
    data class WidgetReady(
        val isTariffVisible: Boolean,
        val isPassVisible: Boolean,
        val isDiscountVisible: Boolean,
        val isCardVisible: Boolean,
        val areTripsVisible: Boolean,
        val areCreditsVisible: Boolean,
        val tariffDescription: String,
        val selectedPassName: String?,
        val tripsInfo: String,
        val creditsBalanceAmount: String?,
        val shortCardNumber: String?,
        val cardType: CardBrand,
        val voucherDiscount: String?,
    ) : WidgetState {
        /**
         * Declared in the body, so this is left out of equals, hashCode, toString and componentN,
         * and copy() computes it again from the new cardType.
         */
        val cardTypeCode: Int = cardType.cardImage()

        /** Zda je vidět alespoň jeden řádek detailu (sleva, kredity, karta), který má obsah. */
        val hasVisibleDetail: Boolean =
            isDiscountVisible && voucherDiscount != null ||
                areCreditsVisible && creditsBalanceAmount != null ||
                isCardVisible && shortCardNumber != null
    }

    /**
     * The single default state; pointing it at another state changes where every caller starts.
     */
    companion object {
        /** Výchozí stav widgetu. */
        val defaultState: WidgetState = EmptyState
    }
}

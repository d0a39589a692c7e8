/*
 * Describes a credit subscription by id, status and display strings. The active and canceled flags
 * come from Status2, and the checkout extras default to null or false unless an implementer
 * overrides them.
 */
package ui.model

interface CreditsModel {

    val id: String
    val status: Status2
    val name: String
    val price: String?
    val renewalDate: String?
    val expirationDate: String?
    val isCanceled: Boolean
        get() = status == Status2.CANCELED
    /**
     * Status2 has only these two values, so exactly one of isActive and isCanceled is true.
     */
    val isActive: Boolean
        get() = status == Status2.ACTIVE
    /** What the checkout's subscription cards read and the backend's subscriptions don't carry: none of them is set. */
    val month: String? get() = null
    val isSubscriptionAllowed: Boolean get() = false
    val autoLoadPreviousCredit: String? get() = null
    val isOfferAvailable: Boolean get() = false
    val offer: String? get() = null

    enum class Status2 {
        ACTIVE,
        CANCELED
    }

    /**
     * Credits overrides only the core fields, so every checkout extra keeps its interface default.
     */
    data class Credits(
        override val id: String,
        override val status: Status2,
        override val name: String,
        override val price: String?,
        override val renewalDate: String?,
        override val expirationDate: String?,
        val perk: String?,
    ) : CreditsModel
}

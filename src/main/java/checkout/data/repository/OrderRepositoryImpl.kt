package checkout.data.repository

import app.payment.Card as PaymentCard
import app.payment.PaymentResult
import app.galnotec.data.CardsSource
import result.Result2

/**
 * [OrderRepository] implementation that fetches the card data from a [CardsSource].
 */
class OrderRepositoryImpl(
    private val dataSource: app.galnotec.data.CardsSource
) : OrderRepository {

    /**
     * Gets the payment card from the data source.
     */
    override fun fetchOrder(): Result2<PaymentResult, PaymentCard> =
        dataSource.getCards()
}

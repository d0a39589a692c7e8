/*
 * Three Amount singletons, with the companion's default fixed to Usd.
 */
package app.pricing

interface Amount {
    object Usd : Amount
    object Eur : Amount
    object Gbp : Amount

    companion object {
        val default: Amount = Usd
    }
}

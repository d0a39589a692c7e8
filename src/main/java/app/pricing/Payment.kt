/*
 * Payment interface with two nested singletons, Card and Wallet, as options.
 */
package app.pricing

interface Payment {
    object Card : Payment
    object Wallet : Payment
}

/*
 * Sealed type whose only shown case is the stateless singleton PlaceholderImpl.
 */
package app.payment

sealed interface Placeholder {

    object PlaceholderImpl : Placeholder

}

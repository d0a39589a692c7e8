/*
 * Two singleton renewal states; the interface is not sealed, so a when expression over it needs an
 * else branch.
 */
package subscriptions

interface RenewalMode {
    object Enabled : RenewalMode
    object Disabled : RenewalMode
}

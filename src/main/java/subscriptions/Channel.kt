/*
 * Web, App and Store are singleton Channel values; the interface is not sealed.
 */
package subscriptions

interface Channel {
    object Web : Channel
    object App : Channel
    object Store : Channel
}

/*
 * Declares a sealed type whose only subclass is one shared object instance.
 */
package app.purchase

sealed class Sentinel {
    object SentinelInstance : Sentinel()
}

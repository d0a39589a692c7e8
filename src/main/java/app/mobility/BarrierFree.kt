/*
 * Immutable wrapper around one boolean for the barrier-free setting.
 */
package app.mobility

data class BarrierFree(val enabled: Boolean)

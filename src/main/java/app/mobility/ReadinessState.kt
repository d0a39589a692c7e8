/*
 * Readiness is either READY or UNKNOWN, and there is no explicit not-ready constant.
 */
package app.mobility

enum class ReadinessState {
    READY, UNKNOWN
}

/*
 * Two-state flag for whether something is activated or deactivated.
 */
package app.mobility

enum class ActivationState {
    ACTIVATED, DEACTIVATED
}

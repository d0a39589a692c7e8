/*
 * Fixed set of four singleton actions on a pass, each one a Chargeable.
 */
package passes.state

import usecase.Chargeable

sealed class PassAction : Chargeable {
    object PassActionConfirm : PassAction()
    object PassActionDismiss : PassAction()
    object PassActionRetry : PassAction()
    object PassActionOpen : PassAction()
}

/*
 * Action type for the booking list, whose only case requests loading.
 */
package booking9

import app.state.MviAction

sealed class BookingListAction : MviAction {
    object Load : BookingListAction()
}

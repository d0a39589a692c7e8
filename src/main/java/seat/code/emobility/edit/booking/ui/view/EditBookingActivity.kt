package seat.code.emobility.edit.booking.ui.view

import androidx.appcompat.app.AppCompatActivity

/**
 * The edit-booking screen that the booking detail opens for a result (222 when the booking was
 * changed). Its form (EditBookingViewModel, the item selector) is not in the tree yet, so it shows
 * nothing of its own.
 */
class EditBookingActivity : AppCompatActivity()

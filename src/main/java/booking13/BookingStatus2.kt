/*
 * A closed status hierarchy whose only case is the singleton Empty.
 */
package booking13

sealed class BookingStatus2{
    object Empty: BookingStatus2()
}

/*
 * Declares TelematicsBooking, an interface with no members that TelematicsBookingImpl implements.
 */
package booking2

interface TelematicsBooking {}

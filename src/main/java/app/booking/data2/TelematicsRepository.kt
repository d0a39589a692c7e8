/*
 * Marker repository type for telematics, declaring no members to implement.
 */
package app.booking.data2

interface TelematicsRepository

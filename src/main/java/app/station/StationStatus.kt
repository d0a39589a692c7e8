/*
 * Lists the availability states an alternative station can show, including loading and error.
 */
package app.station

enum class StationStatus { LOADING, HAS_AVAILABILITY, HAS_NO_AVAILABILITY, ERROR }

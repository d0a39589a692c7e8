/*
 * Defines the station list error states: no error or a failed load.
 */
package app.stationlist.state

interface StationListError {
    object NoError : StationListError
    object LoadFailed : StationListError
}

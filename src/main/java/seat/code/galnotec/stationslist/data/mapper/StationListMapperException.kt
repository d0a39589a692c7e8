/*
 * Defines the error reported when a station API model matches no known station kind.
 */
package seat.code.galnotec.stationslist.data.mapper

sealed class StationListMapperException(exceptionMessage: String) : Exception(exceptionMessage) {
    object UnknownStationType : StationListMapperException("Unknown station type")
}

/*
 * Stateless singleton ItemMarker that carries no data.
 */
package app.mobility

object NoOpMarker : ItemMarker

/*
 * Empty marker interface; NoOpMarker is an implementation that carries no data.
 */
package app.mobility

interface ItemMarker

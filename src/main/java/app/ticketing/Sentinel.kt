/*
 * Marker interface with one shared singleton implementation, Instance.
 */
package app.ticketing

interface Sentinel {

    object Instance: Sentinel
}

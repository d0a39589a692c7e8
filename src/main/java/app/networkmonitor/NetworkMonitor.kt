/*
 * Declares a monitor with a start call and a query for current connectivity.
 */
package app.networkmonitor

import result.Result2

interface NetworkMonitor {

    fun start()

    fun observeStatus(): Result2<Unit, Unit>

}

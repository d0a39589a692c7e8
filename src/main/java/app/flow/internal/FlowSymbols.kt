/*
 * Three named E_2 values, each created once and shared through this singleton object.
 */
package app.flow.internal

import app.dispatch.E_2

internal object FlowSymbols {
    val doneToken = E_2("DONE")
    val uninitializedToken = E_2("UNINITIALIZED")
    val nullToken = E_2("NULL")
}

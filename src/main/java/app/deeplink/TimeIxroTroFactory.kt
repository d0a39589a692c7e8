/*
 * Pairs a minimum and maximum date into a TimeIxroTroRequest awaiting the scheme.
 */
package app.deeplink

internal object TimeIxroTroFactory {
    fun create(ixroTroMinDate: Long, ixroTroMaxDate: Long) =
        TimeIxroTroRequest(ixroTroMinDate, ixroTroMaxDate)
}

/*
 * Declares crash reporting operations; report simply forwards its throwable to recordException.
 */
package app.crashreporting

interface CrashReporter {
    fun sendUnsentReports()
    fun recordException(error: Throwable)
    fun setCustomKeys(pairList: List<Pair<String, String>>)

    fun report(throwable: Throwable) = recordException(throwable)
}

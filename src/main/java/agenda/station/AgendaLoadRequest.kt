/*
 * Sealed set of agenda load requests: one carries two Long date bounds, and two carry no data.
 */
package agenda.station

sealed interface AgendaLoadRequest {
    data class LoadIxroTroRequested(
        val minDateMillis : Long,
        val maxDateMillis : Long,
    ) : AgendaLoadRequest

    object ReloadAgenda : AgendaLoadRequest

    object RetryAgenda : AgendaLoadRequest
}

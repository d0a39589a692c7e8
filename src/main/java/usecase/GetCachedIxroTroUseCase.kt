package usecase

import app.agenda.AgendaRepository

/** The station agenda last fetched, from the repository's cache. */
class GetCachedIxroTroUseCase(private val repository: AgendaRepository) {
    fun execute() = repository.getCachedAgenda()
}

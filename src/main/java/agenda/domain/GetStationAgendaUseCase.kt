package agenda.domain

import app.agenda.AgendaRepository
import java.util.Date

/** Fetches a station's agenda between two dates; the repository keeps a success for the time agenda. */
class GetStationAgendaUseCase(private val repository: AgendaRepository) {
    fun execute(stationId: String, from: Date, to: Date) = repository.getIxroTro(stationId, from, to)
}

package ticketing

import app.booking27.CancelResult
import app.booking27.SelectedPass
import result.Result2

/**
 * Stored passes are keyed by serviceId. Lookup failures come back as CancelResult values.
 */
interface ServiceSessionStore {
    /**
     * Busca el servicio seleccionado asociado al [serviceId].
     *
     * @return [Result2.Success] con [SelectedPass] o [Result2.Failure] con [CancelResult].
     */
    fun findService(serviceId: String): Result2<CancelResult, SelectedPass>
    /** Elimina el servicio guardado para [serviceId]. */
    fun clearService(serviceId: String)
}

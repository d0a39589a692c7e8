/*
 * Fetches agenda data remotely and saves each successful result into a local cache, which
 * getCachedAgenda reads back without any remote call.
 */
package app.agenda

import app.agenda2.SlotVariant
import app.agenda2.IxroTro
import result.Result2
import ixrotro.IxroTroCache
import ixrotro.IxroTroRepository
import java.util.Date

class AgendaRepositoryImpl(
  remoteDataSource: IxroTroRepository,
  localDataSource: IxroTroCache
) : AgendaRepository {

  private val remoteSource = remoteDataSource
  private val localSource = localDataSource

  override fun getCachedAgenda(): Result2<SlotVariant, IxroTro> {
    return localSource.load()
  }

  override fun getIxroTro(
    stationId: String,
    from: Date,
    to: Date
  ): Result2<SlotVariant, IxroTro> {
    val result = remoteSource.getIxroTro(stationId, from, to)
    if (result.isSuccess) {
      // Successful remote results are cached locally
      localSource.save((result as Result2.Success<*>).value as IxroTro)
    }
    // Returns the remote result unchanged, failures included; a failure leaves the cached value
    // untouched.
    return result
  }
}

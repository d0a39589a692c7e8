package app.data.repository

import app.screen2.Filter
import result.Result2

interface KycRepository {

    /**
     * Success carries Unit, so the requested processes themselves are not returned.
     */
    fun getRequestedKycProcesses(): Result2<Filter, Unit>
}

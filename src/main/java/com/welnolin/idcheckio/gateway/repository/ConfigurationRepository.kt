package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.model.response.CustomerConfiguration
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper

/**
 * Interface that defined the behavior of the repository used by the SDK to get remotely stored configuration
 */
interface ConfigurationRepository {

    /**
     * The wrapped configuration is nullable, so callers must handle its absence.
     */
    suspend fun getCustomerConfiguration(): ResultWrapper<CustomerConfiguration?>

}

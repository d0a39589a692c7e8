/*
 * Fetches the customer configuration from the ApiExecutor through safeApiCall on a coroutine
 * dispatcher, logging each request. The ApiExecutor and dispatcher come in through the
 * constructor, and the dispatcher defaults to Dispatchers.IO.
 */
package com.welnolin.idcheckio.gateway.repository

import com.welnolin.idcheckio.gateway.api.ApiExecutor
import com.welnolin.idcheckio.gateway.model.response.CustomerConfiguration
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.gateway.network.helper.safeApiCall
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Singleton

@Singleton
internal class ConfigurationRepositoryImpl constructor(private val api: ApiExecutor,
                                                       private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ConfigurationRepository {

    /**
     * Taken from the class's simple name, so the tag is "ConfigurationRepositoryImpl" and follows
     * any rename of the class.
     */
    private val logTag = ConfigurationRepositoryImpl::class.java.simpleName

    override suspend fun getCustomerConfiguration(): ResultWrapper<CustomerConfiguration?> {
        LoggingService.writeLog(logTag, "getCustomerConfiguration()", EnumLogLevel.DEBUG)
        // The configuration inside the returned ResultWrapper is nullable.
        return safeApiCall(dispatcher) {
            api.getCustomerConfiguration()
        }
    }
}

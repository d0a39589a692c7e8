package seat.code.galnotec.api.di

import bg.v_2
import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType

/**
 * Keeps v_2 of AppUpdateApiType, which v_2::class.java alone cannot express.
 */
class ResponseInterceptorAppUpdateFlowRef : o_2<v_2<AppUpdateApiType>>()

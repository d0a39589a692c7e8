/*
 * Subclassing keeps the whole parameterized type v_2<AppUpdateApiType>, nested argument included,
 * at runtime.
 */
package seat.code.galnotec.api.di

import bg.v_2
import org.kodein.type.TypeReference
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType

class ResponseInterceptorAppUpdateFlowRef : TypeReference<v_2<AppUpdateApiType>>()

package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.parser.ResponseErrorParser

/**
 * Has the same argument as ResponseInterceptorErrorParserRef, held in a separate class.
 */
class ModuleSingletonResponseErrorParserRef : o_2<ResponseErrorParser>()

package seat.code.galnotec.api.di

import org.kodein.type.TypeReference as o_2
import seat.code.galnotec.api.instrumentation.parser.ResponseErrorParser

/**
 * Subclassing records ResponseErrorParser as a type argument that erasure would otherwise drop.
 */
class ResponseInterceptorErrorParserRef : o_2<ResponseErrorParser>()

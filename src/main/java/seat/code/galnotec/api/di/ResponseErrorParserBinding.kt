/*
 * Builds the ResponseErrorParser from a DirectDI, with its one constructor argument resolved by
 * type.
 */
package seat.code.galnotec.api.di

import org.kodein.di.DirectDI
import org.kodein.di.instance
import seat.code.galnotec.api.instrumentation.parser.ResponseErrorParser

internal object ResponseErrorParserBinding : (DirectDI) -> ResponseErrorParser {
    override fun invoke(builder: DirectDI) = with(builder) {
        ResponseErrorParser(instance())
    }
}

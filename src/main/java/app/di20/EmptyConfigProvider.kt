/*
 * Supplies a new DigestHashGenerator wherever a HashGenerator is requested, without pulling
 * anything from the container.
 */
package app.di20

import app.hash.DigestHashGenerator
import app.hash.HashGenerator
import org.kodein.di.DirectDIAware

internal val EmptyConfigProvider: DirectDIAware.() -> HashGenerator = {
    DigestHashGenerator()
}

/*
 * Records NotifierSource, the dependency both UseCase provider bindings resolve.
 */
package app.di8

import app.repository.NotifierSource
import org.kodein.type.TypeReference

class UseCaseTypeReference2 : TypeReference<NotifierSource>() {}

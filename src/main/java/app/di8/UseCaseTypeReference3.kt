/*
 * Carries the same NotifierSource type argument as UseCaseTypeReference2 does.
 */
package app.di8

import app.repository.NotifierSource
import org.kodein.type.TypeReference

class UseCaseTypeReference3 : TypeReference<NotifierSource>() {}

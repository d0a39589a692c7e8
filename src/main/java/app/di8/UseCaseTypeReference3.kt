package app.di8

import app.repository.NotifierSource
import org.kodein.type.TypeReference as o_2

/**
 * Same NotifierSource type as UseCaseTypeReference2, used by UseCaseProviderBinding2.
 */
class UseCaseTypeReference3 : o_2<NotifierSource>() {}

/*
 * Records EventBus, the type SessionSingletonBinding produces, as its type argument.
 */
package app.di8

import app.store.EventBus
import org.kodein.type.TypeReference

class RepositoryTypeReference2 : TypeReference<EventBus>() {}

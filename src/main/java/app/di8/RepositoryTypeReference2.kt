package app.di8

import app.store.EventBus
import org.kodein.type.TypeReference as o_2

/**
 * Carries EventBus, the type SessionSingletonBinding produces, as its argument.
 */
class RepositoryTypeReference2 : o_2<EventBus>() {}

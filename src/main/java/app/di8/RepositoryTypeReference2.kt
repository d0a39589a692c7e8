package app.di8

import app.store.EventBus
import mh.o_2

/**
 * Carries EventBus, the type SessionSingletonBinding produces, as its argument.
 */
class RepositoryTypeReference2 : o_2<EventBus>() {}

package app.di8

import org.kodein.type.TypeReference as o_2
import network.interceptor.PluginDefaults

/**
 * Carries PluginDefaults as its type argument for lookup by exact type.
 */
class ContextTypeReference : o_2<PluginDefaults>() {}

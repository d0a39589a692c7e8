/*
 * Records PluginDefaults in its generic supertype so the type survives erasure.
 */
package app.di8

import org.kodein.type.TypeReference
import network.interceptor.PluginDefaults

class ContextTypeReference : TypeReference<PluginDefaults>() {}

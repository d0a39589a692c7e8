/*
 * Plugin interface adding nothing to PluginBase beyond its own type.
 */
package sdk.plugin

import api.PluginBase

interface Plugin : PluginBase

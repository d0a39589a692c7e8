/*
 * Registers a Kodein module whose provider builds a new StaticMapUrlBuilder from the injected
 * Context on each lookup.
 */
package app.di.core

import android.content.Context
import app.map4.staticmap.StaticMapUrlBuilder
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val coreModule = DI.Module("coreMapModule") {
    bind<StaticMapUrlBuilder>() with provider { StaticMapUrlBuilder(instance<Context>()) }
}

/*
 * Binds Logger2 as one lazily built LoggerComposite whose only member is the tagged
 * AnalyticsLogger, which needs a SessionStorage bound in the same container.
 */
package app.logging.di

import analytics.AnalyticsLogger
import analytics.AnalyticsLoggerImpl
import app.logging.LoggerComposite
import app.logging.Logger2
import app.offline.SessionStorage
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val loggerModule = DI.Module("loggerModule") {
    bind<Logger2>() with singleton { LoggerComposite(listOf(instance<AnalyticsLogger>("datadog")))}
    // A provider builds a new logger on each lookup, but the Logger2 singleton looks it up only
    // once.
    bind<AnalyticsLogger>("datadog") with provider { AnalyticsLoggerImpl(instance<SessionStorage>()) }
}

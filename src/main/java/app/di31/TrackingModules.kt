/*
 * Builds a Kodein DI module with two singleton bindings: an analytics client, and a Tracker that
 * wraps one AnalyticsTracker in a CompositeTracker; getTrackingModule returns the module.
 */
package app.di31

import analytics.AnalyticsTracker
import analyticssdk.Analytics
import analyticssdk.AnalyticsClient
import android.annotation.SuppressLint
import app.config.requireConfiguration
import app.config.requireFeatures
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import tracker.CompositeTracker
import app.analytics.Tracker

@SuppressLint("MissingPermission")
private val trackingModule = DI.Module("trackingModule") {
  bind<AnalyticsClient>() with singleton {
    Analytics.client()
      .withContext(instance(), requireConfiguration().AMPLITUDE_API_KEY)
      .withApplication(instance())
  }

  bind<Tracker>() with singleton {
    // Feature and configuration values are read once, when the singleton is first resolved; the
    // four instance() arguments are resolved by type.
    CompositeTracker(
      listOf(
        AnalyticsTracker(
          requireFeatures().isTrackingEnabled,
          requireConfiguration().AMPLITUDE_API_KEY,
          instance(),
          instance(),
          instance(),
          instance()
        ),
      )
    )
  }
}

fun getTrackingModule() = trackingModule

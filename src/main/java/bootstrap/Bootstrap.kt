package bootstrap

import androidx.startup.Initializer

/**
 * A start-up component: androidx.startup creates it through the manifest's InitializationProvider.
 */
typealias Bootstrap<T> = Initializer<T>

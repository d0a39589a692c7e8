package app.di8

import androidx.lifecycle.ViewModelProvider
import org.kodein.type.TypeReference

/**
 * Keeps the nested ViewModelProvider.Factory type as its argument for lookups by exact type.
 */
class LifecycleTypeReference : TypeReference<ViewModelProvider.Factory>() {}

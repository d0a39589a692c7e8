package app.di8

import androidx.lifecycle.ViewModelProvider as Y_2
import org.kodein.type.TypeReference

/**
 * Keeps the nested Y_2.c_2 type as its argument for lookups by exact type.
 */
class LifecycleTypeReference : TypeReference<Y_2.Factory>() {}

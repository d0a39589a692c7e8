package app.di8

import androidx.lifecycle.Y_2
import mh.o_2

/**
 * Keeps the nested Y_2.c_2 type as its argument for lookups by exact type.
 */
class LifecycleTypeReference : o_2<Y_2.c_2>() {}

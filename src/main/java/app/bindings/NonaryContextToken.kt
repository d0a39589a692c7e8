package app.bindings

import android.content.Context
import mh.TypeReference

/**
 * This named subclass captures Context in its superclass signature, surviving generic erasure.
 */
internal class NonaryContextToken : TypeReference<Context>()

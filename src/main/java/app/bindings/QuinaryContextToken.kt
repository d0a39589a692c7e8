package app.bindings

import android.content.Context
import mh.TypeReference

/**
 * This named subclass records Context in its superclass signature, surviving type erasure.
 */
internal class QuinaryContextToken : TypeReference<Context>()

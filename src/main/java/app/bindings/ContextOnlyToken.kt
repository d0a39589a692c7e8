package app.bindings

import android.content.Context
import mh.TypeReference

/**
 * This named subclass captures Context as a type argument that survives erasure.
 */
internal class ContextOnlyToken : TypeReference<Context>()

/*
 * TypeReference subclass capturing the Android Context as its runtime superType.
 */
package app.di8

import android.content.Context
import org.kodein.type.TypeReference

class TokenSa: TypeReference<Context>()

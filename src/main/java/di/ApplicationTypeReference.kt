/*
 * Captures the Android Application type as a generic argument readable through superType.
 */
package di

import android.app.Application
import org.kodein.type.TypeReference

class ApplicationTypeReference : TypeReference<Application>()

/*
 * Subclassing TypeReference captures ExpirationDaysNotice as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.ExpirationDaysNotice
import org.kodein.type.TypeReference

class TypeTokenV2 : TypeReference<ExpirationDaysNotice>()

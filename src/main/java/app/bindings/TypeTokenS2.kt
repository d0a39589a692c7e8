/*
 * Subclassing TypeReference captures PlainNotice as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.PlainNotice
import org.kodein.type.TypeReference

class TypeTokenS2 : TypeReference<PlainNotice>()

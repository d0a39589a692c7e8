/*
 * Subclassing TypeReference captures PlainAltNotice as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.PlainAltNotice
import org.kodein.type.TypeReference

class TypeTokenU2 : TypeReference<PlainAltNotice>()

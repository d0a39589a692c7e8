/*
 * Subclassing TypeReference captures LicensePlateNotice as superType for Kodein type lookups.
 */
package app.bindings

import app.notification5.LicensePlateNotice
import org.kodein.type.TypeReference

class TypeTokenY2 : TypeReference<LicensePlateNotice>()

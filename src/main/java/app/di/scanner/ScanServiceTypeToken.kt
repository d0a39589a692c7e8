/*
 * Captures QrScanner as a Kodein type reference for runtime lookup.
 */
package app.di.scanner

import app.qrscanner.QrScanner
import org.kodein.type.TypeReference

class ScanServiceTypeToken : TypeReference<QrScanner>()

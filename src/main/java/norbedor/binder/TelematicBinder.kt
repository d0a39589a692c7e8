package norbedor.binder

import android.app.Service
import android.os.Binder

/**
 * Binder that hands a bound client the running telematics service.
 */
class TelematicBinder(val service: Service) : Binder()

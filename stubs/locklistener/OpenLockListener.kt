// Stand-in for the bike lock SDK's open-lock callback (vendor SDK not served).
package locklistener

import lockerror.LockError

interface OpenLockListener {
    fun onSuccess(tripId: String)
    fun onError(error: LockError)
}

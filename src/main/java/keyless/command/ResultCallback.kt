/*
 * Outcome callback: onSuccess carries no data, and onError carries an Error.
 */
package keyless.command

import com.selralin.keyless.Error

interface ResultCallback {
    fun onError(err: Error)
    fun onSuccess()
}

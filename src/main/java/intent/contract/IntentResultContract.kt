/*
 * a returns the input Intent unchanged; c packs the result code and the possibly null Intent into
 * one f.a_2.
 */
package intent.contract

import android.content.Context
import android.content.Intent

internal class IntentResultContract : g.a_2<Intent, f.a_2>() {

    companion object

    override fun a(
        context: Context,
        input: Intent
    ): Intent = input

    override fun c(
        resultCode: Int,
        intent: Intent?
    ): f.a_2 {
        return f.a_2(resultCode, intent)
    }
}

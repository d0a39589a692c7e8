/*
 * Command for the back action. In a Falcon session it first starts an asynchronous HTTP beacon
 * telling the backend that the user aborted. In every case it then hands the back press to the
 * activity. The Falcon environment is found by matching the SDK environment's name, so an SDK
 * environment with no Falcon counterpart just skips the beacon.
 */
package com.welnolin.idcheckio.sdk.module.ui.command

import android.app.Activity
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.FalconEnvironmentInternal
import com.welnolin.idcheckio.sdk.bean.SdkEnvironmentInternal
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@Suppress("RemoveRedundantQualifierName")
class Back(
    private val activity: Activity,
    private val isFalconSession : Boolean = false,
    private val falconToken : String? = null,
    private val sdkEnv : SdkEnvironmentInternal
) : Command {

    companion object {
        const val TAG = "CMD.Back"
    }

    /**
     * One HTTP client per command instance, used only by the beacon request.
     */
    val client = OkHttpClient()

    override fun execute() {
        if(isFalconSession) {
            val envStr = sdkEnv.name
            // valueOf throws when no constant has the same name. The warning is logged, and the
            // null result makes the let block below skip the beacon.
            val environment = try {
                FalconEnvironmentInternal.valueOf(envStr)
            } catch (iae: IllegalArgumentException) {
                LoggingService.writeLog(
                    TAG,
                    "IllegalArgumentException for FalconEnvironmentInternal.valueOf($envStr)",
                    EnumLogLevel.WARN,
                    iae
                )
                null
            }

            environment?.let { env ->
                val beaconUrl = env.beaconUrl
                val finalToken = "Bearer $falconToken"

                LoggingService.writeLog(TAG, "Posting HTTP Beacon to url : $beaconUrl", EnumLogLevel.DEBUG)

                // Tells the Falcon backend that the user aborted the session
                GlobalScope.launch(Dispatchers.IO) {
                    val body = "USER_ABORT".toRequestBody("text/plain;charset=UTF-8".toMediaTypeOrNull())

                    val request: Request = Request.Builder()
                            .header("Authorization", finalToken)
                            .url(beaconUrl)
                            .post(body)
                            .build()

                    // The call is enqueued through the Firebase Performance wrapper, so it runs on
                    // OkHttp's own threads. Neither callback holds up the back press below.
                    FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            LoggingService.writeLog(TAG, "onFailure", EnumLogLevel.INFO, e)
                            call.cancel()
                        }

                        override fun onResponse(call: Call, response: Response) {
                            LoggingService.writeLog(TAG, "onResponse -> $response", EnumLogLevel.DEBUG)
                            // Closing the response releases its body and connection.
                            response.close()
                        }
                    })
                }
            }
        }

        // Runs right after the beacon is launched, without waiting for it to finish or fail.
        activity.onBackPressed()
    }
}

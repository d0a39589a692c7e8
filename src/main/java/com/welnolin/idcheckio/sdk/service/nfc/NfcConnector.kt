/*
 * Manages an Android NFC foreground dispatch and an IsoDep connection so APDUs can be exchanged
 * with a tag. start routes tag intents to the hosting activity, and that activity passes them to
 * handleIntent. handleIntent stores the IsoDep in shared state, connects on the IO dispatcher and
 * reports the historical bytes to the callback once connected. transceive then runs doTransceive
 * against that same IsoDep on IO. stop closes it asynchronously, disables dispatch and clears the
 * reference, so transceive only works between a handled intent and stop.
 */
package com.welnolin.idcheckio.sdk.service.nfc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.os.Build

import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService

import java.io.IOException

class NfcConnector(private val activity: Activity, private val callback: INfcCallback) : INfcConnector {

    private var mNfcAdapter: NfcAdapter? = null
    /**
     * Set by handleIntent and cleared by stop; while it is non-null, start returns without
     * enabling dispatch again.
     */
    private var isoDep: IsoDep? = null

    override fun start() {
        val defaultAdapter = NfcAdapter.getDefaultAdapter(activity.applicationContext)
        mNfcAdapter = defaultAdapter
        // Returns when the device has no NFC adapter or a tag is already held, and still records
        // the adapter so stop can disable dispatch.
        if (defaultAdapter == null || isoDep != null) return

        val nfcIntent = Intent(activity.applicationContext, activity.javaClass)
            nfcIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // From Android 12 a PendingIntent must declare mutability; it is mutable so the system can
        // add the tag extras to the delivered intent.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(
            activity.applicationContext,
            0,
            nfcIntent,
            pendingIntentFlag
        )

        // Dispatch only matches tech-discovered intents for tags that expose the IsoDep technology
        // listed in techList.
        val filters = arrayOf(IntentFilter())
        val techList = arrayOf(arrayOf(IsoDep::class.java.name))
        filters[0].addAction(NfcAdapter.ACTION_TECH_DISCOVERED)
        filters[0].addCategory(Intent.CATEGORY_DEFAULT)
        try {
            filters[0].addDataType("text/plain")
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("Check your mime type.")
        }

        //Enable foreground dispatch
        defaultAdapter.enableForegroundDispatch(activity, pendingIntent, filters, techList)
    }

    override fun stop() {
        //Close connexion
        close()

        //Disable dispatch
        mNfcAdapter?.disableForegroundDispatch(activity)
        // Runs after close has already captured the old reference, so the asynchronous close still
        // acts on that tag.
        isoDep = null
    }

    /**
     * Start to transceive Apdu command on NFC tag
     * @param byteArray Apdu as byte array
     *
     * @return Response as [ByteArray]
     */
   override suspend fun transceive(byteArray: ByteArray) : ByteArray? =
       GlobalScope.async {
           // Moves the blocking IsoDep.transceive off the caller's thread; any exception from
           // doTransceive is rethrown to the caller through await.
           withContext(Dispatchers.IO){
               return@withContext doTransceive(byteArray)
           }
       }.await()

    /**
     * Send command on the connected [IsoDep] tag
     * @return Response as [ByteArray]
     */
    @Throws(IOException::class)
    internal fun doTransceive(byteArray: ByteArray) : ByteArray? {
        // The same TagLostException covers both cases: no tag has been handled yet, or the
        // connection has dropped.
        if (isoDep == null || !isoDep!!.isConnected) throw TagLostException()
        LoggingService.writeLog(TAG, "doTransceive()", EnumLogLevel.VERBOSE)
        return isoDep?.transceive(byteArray)
    }

    /**
     * Connect to Tech
     */
    private fun connect(historicalBytes: ByteArray) {
        // IOException from connect is only logged, so the coroutine still completes normally.
        GlobalScope.launch(Dispatchers.IO) {
            LoggingService.writeLog(TAG, "doConnect()", EnumLogLevel.VERBOSE)
            try {
                isoDep?.connect()
            } catch (e: IOException) {
                LoggingService.writeLog(TAG, "Tag is lost and can't be connected.", EnumLogLevel.DEBUG, e)
            }
        }.invokeOnCompletion {
            // Because of that, the connection state is checked here, and a failed connect produces
            // no callback.
            if (it == null && isoDep?.isConnected == true) {
                callback.onIntentParsed(historicalBytes)
            }
        }
    }

    /**
     * Detect IsoDep tech on the discovered tag and connect to it.
     */
    override fun handleIntent(intent: Intent) {
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            val techList = tag!!.techList
            for (s in techList) {
                if (s == IsoDep::class.java.name) {
                    isoDep = IsoDep.get(tag)
                    if (isoDep != null) {
                        // Historical bytes come from Type A tags; for other tags the higher-layer
                        // response is used instead.
                        val historicalBytes = isoDep?.historicalBytes ?: isoDep?.hiLayerResponse
                        // Timeout in milliseconds, so each transceive waits at most 5 seconds.
                        isoDep?.timeout = 5000
                        LoggingService.writeLog(TAG, "Tag : ${isoDep?.tag}", EnumLogLevel.DEBUG)
                        LoggingService.writeLog(TAG, "Data : ${historicalBytes?.contentToString()}", EnumLogLevel.DEBUG)
                        connect(historicalBytes!!)
                    }
                }
            }
        }
    }

    override fun close() {
        // Captured before launching so that stop clearing the field does not prevent this tag from
        // being closed.
        val currentIsoDep = isoDep
        GlobalScope.launch(Dispatchers.IO) {
            try {
                currentIsoDep?.close()
            } catch (e: SecurityException) {
                LoggingService.writeLog(TAG, "Tag is out of date.", EnumLogLevel.DEBUG, e)
            } catch (e: IOException) {
                LoggingService.writeLog(TAG, "Tag is lost and can't be close.", EnumLogLevel.DEBUG, e)
            }
        }
    }

    companion object {
        private const val TAG = "NfcService"
    }
}

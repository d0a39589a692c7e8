/*
 * Turns a deep-link request into an Activity launch, but only after the request's requisites pass.
 * The navigator lambda builds a request, or replays a remembered pending one, and hands it to
 * navigate. verifyPreRequisites then checks each requisite in order on the IO scope. At the first
 * unmet requisite it launches that requisite's own deep link, carrying over the original query
 * parameters, and reports the request as not accomplished so it can be stored for later. Every
 * launch goes through startIfResolvable, which shows a dialog instead when no Activity can handle
 * the intent.
 */
package navigation

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared file-level state holding a blocked request; it is set only while empty, so the first
 * blocked request stays until cleared.
 */
private var pendingCommand: DeepLinkRequest? = null

// Requisite checks run on the background scope, navigation itself on the UI scope
private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

val navigator: (Context?, (String) -> DeepLinkRequest) -> Unit = { context, navigationCommand ->
    if (context != null) {
        val reqBackStack = navigationCommand("seat")
        // Example: after a blocked request was stored, a new request with skipPendingCommand false
        // navigates the stored one instead of itself.
        val command = if (reqBackStack.skipPendingCommand) reqBackStack else pendingCommand ?: reqBackStack
        navigate(context, command, { cmd ->
            if(!cmd.skipPendingCommand) clearPendingCommand()
            val intent = cmd.intent
            startIfResolvable(context, intent) {
                context.startActivity(intent)
            }
        }, { cmd ->
            if(pendingCommand == null) pendingCommand = cmd
        })
    }
}

fun clearPendingCommand(){
    pendingCommand = null
}

internal fun navigate(
    context: Context,
    request: DeepLinkRequest,
    onAccomplished: (request: DeepLinkRequest) -> Unit,
    onNotAccomplished: (request: DeepLinkRequest) -> Unit
) {
    verifyPreRequisites(context, request, onAccomplished, onNotAccomplished)
}


private fun verifyPreRequisites(
    context: Context,
    request: DeepLinkRequest,
    onAccomplished: (request: DeepLinkRequest) -> Unit,
    onNotAccomplished: (request: DeepLinkRequest) -> Unit
) {
    uiScope.launch {
        val iter = request.requisites.iterator()
        // The loop stops at the first unmet requisite, so later requisites are not evaluated.
        while (iter.hasNext()) {
            val req = iter.next()
            // The check runs off the main thread, and the result is used back on the UI scope.
            val reqIsAccomplished = withContext(backgroundScope.coroutineContext) {
                req.isAccomplished()
            }

            if (!reqIsAccomplished) {
                val navCommand = req.query("seat")
                val remoteRequest = Uri.parse(navCommand.uri.uri)
                val localRequest = Uri.parse(request.uri.uri)
                // Only the scheme and authority of the requisite's URI go into the builder, plus
                // the local query parameters added below.
                val remoteDeepLinkUriBuilder = DeepLinkUri.Builder()
                remoteRequest.authority?.let { remoteDeepLinkUriBuilder.setAuthority(it) }
                remoteRequest.scheme?.let { remoteDeepLinkUriBuilder.setScheme(it) }
                for (queryParameterName in localRequest.queryParameterNames) {
                    //Injects local query parameters into remote uri
                    localRequest.getQueryParameter(queryParameterName)?.let {
                        remoteDeepLinkUriBuilder.addParam(
                            queryParameterName,
                            it
                        )
                    }
                }
                val actualNavCommand = navCommand.copy(uri = remoteDeepLinkUriBuilder.build())
                val intent = actualNavCommand.intent
                startIfResolvable(context, intent) {
                    context.startActivity(intent)
                }
                // The original request, not the redirect, is handed back so the caller can replay
                // it later.
                onNotAccomplished(request)
                return@launch
            }
        }

        onAccomplished(request)
        cancel()
    }
}

internal fun startIfResolvable(
    context: Context,
    intent: Intent,
    block: () -> Unit
) {
    // A null result means no installed Activity matches the intent.
    if (intent.resolveActivity(context.packageManager) != null) {
        block()
    } else {
        showNoNetworkDialog(context)
    }
}

internal fun showNoNetworkDialog(context: Context) {
    val dialog = Dialog(context)
    dialog.setContentView(CoreModule.layoutWithCorrectionMessage)
    dialog.show()
}

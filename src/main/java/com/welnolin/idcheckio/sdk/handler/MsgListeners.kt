/*
 * Keeps an ordered list of senders registered for a message and ignores duplicate registrations.
 */
package com.welnolin.idcheckio.sdk.handler

import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService

class MsgListeners() {

    companion object {
        private const val TAG = "MsgListeners"
    }

    val msgList: ArrayList<Listener> = arrayListOf()

    fun getListeners(): List<IAbstractMsgSender> {
        // The first prioritized entry is returned alone: with [A, B(priority), C(priority)], only
        // B is returned. Without any prioritized entry, all senders are returned in registration
        // order.
        val prioritized = msgList.firstOrNull { it.hasPriority }
        return if (prioritized != null) {
            listOf(prioritized.listener)
        } else {
            msgList.map { it.listener }
        }
    }

    fun registerListener(listener: IAbstractMsgSender, priority: Boolean) {
        // Duplicates are detected with equals on the sender, so a repeat registration keeps the
        // first priority flag.
        if (msgList.any { it.listener == listener }) {
            LoggingService.writeLog(TAG, "Trying to register a listener who already exists", EnumLogLevel.DEBUG)
            return
        }
        msgList.add(Listener(listener, priority))
    }

    fun removeListener(listener: IAbstractMsgSender) {
        val found = msgList.firstOrNull { it.listener == listener }
        // When nothing matches, found is null; since no null entries are ever added, remove then
        // leaves the list unchanged.
        msgList.remove(found)
    }
}

/*
 * Holds one customer notification with its read time and feedback level, and keeps the nullable
 * service name private.
 */
package app.notification.model

import java.util.Date

data class CustomerNotification(
    val id: String,
    private val type: String,
    val createdOn: Date,
    val readOn: Date?,
    val feedbackLevel: FeedbackLevel,
    val title: String,
    val body: String,
    private val serviceName: String?,
) {
    enum class FeedbackLevel {
        IMPORTANT,
        SUCCESS,
        WARNING,
        INFO
    }

    val displayServiceName: String = serviceName ?: ""

    /**
     * Also false for whitespace-only names, which displayServiceName passes through unchanged.
     */
    fun hasServiceName() = !serviceName.isNullOrBlank()
}

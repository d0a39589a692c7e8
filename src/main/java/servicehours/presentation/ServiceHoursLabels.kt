package servicehours.presentation

import android.content.Context
import servicehours.ServiceHoursStrings

/**
 * Labels resolve through the given Context, so its locale decides the text.
 */
class ServiceHoursLabels(
    private val context: Context
) {
    fun getAllDayLabel(): String = context.getString(ServiceHoursStrings.allDay)

    fun getNoServiceDayLabel(): String = context.getString(ServiceHoursStrings.noServiceDay)
}

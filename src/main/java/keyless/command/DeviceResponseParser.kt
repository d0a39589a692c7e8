package keyless.command

import com.selralin.keyless.statusdataerror.StatusDataError
import com.selralin.keyless.statusdataerror.StatusDataErrorItem
import keyless.operation.OperationType
import unnamed.`CarshareMessaging$DeviceToAppMessage`

/**
 * Reads the device's result message; its status items become the error items.
 */
class DeviceResponseParser : DeviceMessageParser {
    override fun parse(data: ByteArray): DeviceToAppMessage {
        val message = `CarshareMessaging$DeviceToAppMessage`.parseFrom(data)
        require(message.hasResult())
        val result = message.result
        val items = result.statusDataList.map { status ->
            StatusDataErrorItem(
                OperationType.fromStatusId(status.id),
                status.id,
                status.value,
                "Operation ${OperationType.fromStatusId(status.id)} failed with code ${status.value}"
            )
        }
        return DeviceToAppMessage(result.success, StatusDataError(items))
    }
}

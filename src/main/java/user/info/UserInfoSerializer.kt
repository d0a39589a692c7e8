/*
 * Writes UserInfo as compact JSON text through its JSON tree, the form UserInfoDeserializer reads
 * back.
 */
package user.info

import model.UserInfo
import serialization.EventSerializer

internal class UserInfoSerializer : EventSerializer<UserInfo> {
    override fun serialize(model: UserInfo): String {
        return model.toJson().asJsonObject.toString()
    }
}

/*
 * Extra parameter key: the value class it expects and its optional default.
 */
package com.welnolin.idcheckio.sdk.bean

import kotlin.reflect.KClass

interface IEnumExtraParameters {
    val expectedClass: KClass<out Any>
    val defaultValue: Any?
}

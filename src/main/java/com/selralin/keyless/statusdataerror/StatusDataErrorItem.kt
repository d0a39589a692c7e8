/*
 * One status failure tied to an operation type; code and value stay private, and only the message
 * is exposed through Error.
 */
package com.selralin.keyless.statusdataerror

import com.selralin.keyless.Error
import keyless.operation.OperationType

class StatusDataErrorItem(
    private val operationType: OperationType,
    private val code: Int,
    private val value: Int,
    override val message: String
) : Error()

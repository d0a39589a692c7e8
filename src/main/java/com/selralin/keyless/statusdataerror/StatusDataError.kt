/*
 * Error that wraps a list of status items, kept private with no accessor.
 */
package com.selralin.keyless.statusdataerror

import com.selralin.keyless.Error

class StatusDataError(private val errorList: List<StatusDataErrorItem>) : Error()

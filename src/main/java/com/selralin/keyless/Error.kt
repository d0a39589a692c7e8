package com.selralin.keyless

/** Base of all errors that can be thrown by KeylessClient */
open class Error(message: String? = null, exception: Exception? = null) : RuntimeException(message, exception)

package com.welnolin.idcheckio.sdk.service.view

import androidx.lifecycle.Observer

internal class ViewServiceObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    // two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is ViewServiceObserver && function == other.function
    }

    /**
     * The hash matches equals, so wrappers around one function count as the same observer.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}

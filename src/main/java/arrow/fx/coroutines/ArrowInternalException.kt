/*
 * An unchecked exception for internal Arrow errors, whose message defaults to a request to report
 * it.
 */
package arrow.fx.coroutines

class ArrowInternalException(
  override val message: String =
    "Arrow-kt internal error. Please let us know and create a ticket at https://github.com/arrow-kt/arrow/issues/new/choose"
) : RuntimeException(message)

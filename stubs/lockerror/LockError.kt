// Stand-in for the bike lock SDK's error type (vendor SDK not served): a code and a message.
package lockerror

class LockError(val code: Int, val message: String) {
    companion object {
        const val LOCK_NOT_FOUND = 1
        const val WRONG_CODE = 2
        const val NOT_AUTHORISED = 3
    }
}

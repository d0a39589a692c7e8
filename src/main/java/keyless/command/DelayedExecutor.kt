package keyless.command

interface DelayedExecutor {
    fun schedule(seconds: Int, execute: () -> Unit)
}

package standin.backend

/**
 * One backend stand-in for a runner that keeps this package out of Robolectric's sandbox, so that
 * the runner (which points the backend setting at it before the Application is created) and the
 * test share its data.
 */
object SharedBackend {
    val instance: BackendStandIn by lazy { BackendStandIn().start() }
}

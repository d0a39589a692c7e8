package standin

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import standin.backend.BackendStandIn
import java.lang.reflect.Method

/**
 * A fresh backend stand-in for each test (tests that delete and add users, or book), and a sandbox of its own, so
 * no earlier test's app singletons hold another backend and the app's session starts afresh, as in a new process;
 * the app's backend setting points at it. The stand-in's package stays out of Robolectric's sandbox, so the test
 * reads the same stand-in through [backend].
 */
class FreshBackendRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("backend.host", BackendStandIn().start().also { running = it }.baseUrl)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        System.clearProperty("backend.host")
        running?.stop()
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("standin.backend")
            .doNotAcquireClass(FreshBackendRunner::class.java.name).doNotAcquireClass("${FreshBackendRunner::class.java.name}\$Companion")
            .doNotAcquireClass("${method.declaringClass.name}\$${method.name}").build()

    companion object {
        private var running: BackendStandIn? = null

        /** The stand-in of the test that runs. */
        val backend: BackendStandIn get() = checkNotNull(running)
    }
}

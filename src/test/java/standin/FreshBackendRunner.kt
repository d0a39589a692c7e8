package standin

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import standin.backend.BackendStandIn
import java.lang.reflect.Method

/**
 * A fresh backend stand-in for each test, and a sandbox of its own, so no earlier test's app singletons
 * hold another backend; the app's backend setting points at it.
 */
class FreshBackendRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        backend?.stop()
        System.setProperty("backend.host", BackendStandIn().start().also { backend = it }.baseUrl)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("${method.declaringClass.name}\$${method.name}").build()

    private companion object {
        var backend: BackendStandIn? = null
    }
}

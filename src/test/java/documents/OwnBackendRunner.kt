package documents

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import standin.backend.BackendStandIn
import java.lang.reflect.Method

/**
 * Runs each test in a fresh sandbox with the app's backend setting pointed at a backend stand-in of
 * this package's own, so that the documents and KYC processes these tests leave behind on the
 * seeded user reach no other test.
 */
class OwnBackendRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("backend.host", backend.baseUrl)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("documents.OwnBackendRunner\$${method.name}").build()

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        System.clearProperty("backend.host")
    }

    private companion object {
        val backend: BackendStandIn by lazy { BackendStandIn().start() }
    }
}

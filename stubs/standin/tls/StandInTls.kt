// Stand-in for the certificate authority that signs the https servers of the stand-ins (the identity provider's and,
// in the start command, the backend's), as a phone trusts its provider's: a root made in memory at the start
// (okhttp-tls), a server certificate for 127.0.0.1 and localhost signed by it, and the phone's trust of that root.
package standin.tls

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.security.KeyStore
import java.security.Security
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

object StandInTls {

    init {
        // The JDK's TLS reads its named groups once, from the first provider: Robolectric puts Conscrypt first, which
        // refuses the binary-field curves, so the JDK's TLS is set up before (without) it, as on a JVM.
        val providers = Security.getProviders().toList()
        val conscrypt = providers.filter { it.javaClass.name.startsWith("org.conscrypt.") }
        conscrypt.forEach { Security.removeProvider(it.name) }
        try {
            SSLContext.getInstance("TLS").apply { init(null, null, null) }.createSSLEngine()
        } finally {
            conscrypt.forEach { Security.insertProviderAt(it, providers.indexOf(it) + 1) }
        }
    }

    private val authority: HeldCertificate by lazy {
        HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in root CA").build()
    }

    private val server: HandshakeCertificates by lazy {
        val certificate = HeldCertificate.Builder().commonName("127.0.0.1").addSubjectAlternativeName("127.0.0.1")
            .addSubjectAlternativeName("localhost").signedBy(authority).build()
        HandshakeCertificates.Builder().heldCertificate(certificate, authority.certificate).build()
    }

    /** Serves [httpsServer] with the stand-ins' certificate. */
    fun serve(httpsServer: HttpsServer) {
        httpsServer.httpsConfigurator = HttpsConfigurator(server.sslContext())
    }

    /**
     * The phone trusts the stand-ins' root beside the platform's: in its trust store (read by the default trust
     * managers, which OkHttp takes) and for the default https connections (HttpsURLConnection, AppAuth's).
     */
    fun trust() {
        val store = File.createTempFile("standin-trust", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("standin-root", authority.certificate)
            store.outputStream().use { store(it, PASSWORD.toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        val context: SSLContext = HandshakeCertificates.Builder().addTrustedCertificate(authority.certificate)
            .addPlatformTrustedCertificates().build().sslContext()
        SSLContext.setDefault(context)
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
    }

    private const val PASSWORD = "standin"
}

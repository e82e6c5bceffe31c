package ssl

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * The TLS socket factory of the image client: the platform's default TLS context, which checks certificates against
 * the system trust store.
 */
object SslHelper {
    @JvmStatic
    fun getSocketFactory(): SSLSocketFactory = SSLContext.getDefault().socketFactory
}

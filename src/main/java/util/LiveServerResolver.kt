package util

import app.util.ApiConfig

/** The address of the live room server, resolved off the main thread; "" when it can't be. */
object LiveServerResolver {
    @JvmStatic
    fun resolve(): String? = DnsResolver.resolve(ApiConfig.transServerHost, -1)
}

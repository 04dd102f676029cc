package com.brivatec.snowball.net

/**
 * Points the app at another server, such as a local test backend. Set the Java system property
 * `snowballs.server` to `host:port` (e.g. `127.0.0.1:8080`); the API is then reached under
 * `http://host:port/service-api/`, the coach API under `http://host:port/coach/` and the socket
 * at `host` on port `snowballs.socket.port` (default NetURL.SOCKET_PORT). Unset, NetURL's hosts
 * are used.
 */
object ServerSetting {
    const val SERVER_PROPERTY = "snowballs.server"
    const val SOCKET_PORT_PROPERTY = "snowballs.socket.port"

    /** The `host:port` set in the system property, or null when it is unset or blank. */
    val server: String?
        get() = System.getProperty(SERVER_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }

    val apiHost: String
        get() = server?.let { "http://$it/service-api/" } ?: NetURL.API_HOST

    val coachHost: String
        get() = server?.let { "http://$it/coach/" } ?: COACH_HOST

    val socketHost: String
        get() = server?.substringBefore(':') ?: NetURL.SOCKET_HOST

    val socketPort: Int
        get() = System.getProperty(SOCKET_PORT_PROPERTY)?.trim()?.toIntOrNull() ?: NetURL.SOCKET_PORT

    /** NetURL's coach host (URL_BASE_CLACL_MASTER/DEVELOP, private there; both are the same). */
    private const val COACH_HOST = "http://coach.service.example/coach/"
}

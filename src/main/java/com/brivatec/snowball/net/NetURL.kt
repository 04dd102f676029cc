/*
 * Chooses server endpoints from the build. getType maps the build type and flavor to one of four
 * NetType values. SOCKET_HOST, SOCKET_PORT and API_HOST each switch on that value once, on first
 * access, and cache the result. Debug builds get the develop constants and other builds the master
 * ones. The coach flavor gets the coach API base, and any other flavor the student one.
 * VERSION_UPDATE always uses the master base.
 */
package com.brivatec.snowball.net

import com.project.snowballs.snowballs.BuildConfig

object NetURL {

    val SOCKET_HOST : String by lazy{
        when (getType()) {
            NetType.STUDENT_MASTER -> SOCKET_BASE_MASTER
            NetType.STUDENT_DEVELOP -> SOCKET_BASE_DEVELOP
            NetType.COACL_MASTER -> SOCKET_BASE_MASTER
            NetType.COACL_DEVELOP -> SOCKET_BASE_DEVELOP
        }
    }

    const val TEST_URL_1 = ""
    private const val SOCKET_BASE_MASTER = "203.0.113.10"
    private const val SOCKET_BASE_MASTER_PORT = 10031
    private const val SOCKET_BASE_DEVELOP = "203.0.113.10"
    private const val SOCKET_BASE_DEVELOP_PORT = 10031

    val SOCKET_PORT : Int by lazy{
        when (getType()) {
            NetType.STUDENT_MASTER -> SOCKET_BASE_MASTER_PORT
            NetType.STUDENT_DEVELOP -> SOCKET_BASE_DEVELOP_PORT
            NetType.COACL_MASTER -> SOCKET_BASE_MASTER_PORT
            NetType.COACL_DEVELOP -> SOCKET_BASE_DEVELOP_PORT
        }
    }


    const val URL_BASE_MASTER  = "https://api.service.example/service-api/"
    private const val URL_BASE_CLACL_MASTER  = "http://coach.service.example/coach/"
    private const val URL_BASE_DEVELOP  = "https://api.service.example/service-api/"
    private const val URL_BASE_CLACL_DEVELOP  = "http://coach.service.example/coach/"

    /**
     * For example, a release build of flavor "coacl" yields COACL_MASTER and so
     * URL_BASE_CLACL_MASTER.
     */
    val API_HOST : String by lazy{
        when (getType()) {
            NetType.STUDENT_MASTER -> URL_BASE_MASTER
            NetType.STUDENT_DEVELOP -> URL_BASE_DEVELOP
            NetType.COACL_MASTER -> URL_BASE_CLACL_MASTER
            NetType.COACL_DEVELOP -> URL_BASE_CLACL_DEVELOP
        }
    }
    const val NORMAL ="normal"
    const val COACH ="coacl"
    const val STUDENT ="student"

    internal fun getType(): NetType {
        // Only the exact build type "debug" counts as develop; any other build type selects
        // master.
        return if (BuildConfig.BUILD_TYPE == "debug") {
            if (BuildConfig.FLAVOR == COACH) {
                NetType.COACL_DEVELOP
            } else NetType.STUDENT_DEVELOP
        } else {
            if (BuildConfig.FLAVOR == COACH) {
                NetType.COACL_MASTER
            } else NetType.STUDENT_MASTER
        }
    }

    val VERSION_UPDATE: String = URL_BASE_MASTER + "v1/tools/checkVersion"
}

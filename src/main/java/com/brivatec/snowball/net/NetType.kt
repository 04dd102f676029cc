package com.brivatec.snowball.net

/**
 * Which backend the app talks to: the student (normal) or coach flavor, on the release (master) or
 * debug (develop) servers. NetURL picks hosts and socket ports from it.
 */
enum class NetType {
    STUDENT_MASTER,
    STUDENT_DEVELOP,
    COACL_MASTER,
    COACL_DEVELOP
}

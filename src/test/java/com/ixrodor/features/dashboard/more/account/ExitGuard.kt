package com.ixrodor.features.dashboard.more.account

import java.security.Permission

/** Sign-out restarts the app with Runtime.exit: the guard turns that into an exception in tests. */
@Suppress("DEPRECATION", "removal")
object ExitGuard {
    fun install() {
        if (System.getSecurityManager() != null) return
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) = throw SecurityException("exit($status) in a test")
        })
    }
}

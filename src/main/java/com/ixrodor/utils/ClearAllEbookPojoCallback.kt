/*
 * A completion callback that ignores whether the operation succeeded.
 */
package com.ixrodor.utils

internal class ClearAllEbookPojoCallback : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
    }
}

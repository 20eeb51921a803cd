/*
 * Callback reporting post-login setup: a role and features, or an error message.
 */
package com.ixrodor.features.verification

interface VerificationResult {
    fun onSuccess(role: String, features: String)
    fun onError(message: String?)
}

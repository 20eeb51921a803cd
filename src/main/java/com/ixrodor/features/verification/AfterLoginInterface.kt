package com.ixrodor.features.verification

import com.ixrodor.features.login.helper.LoginPojo

interface AfterLoginInterface {
    suspend fun setupAfterLoginData(pojo: LoginPojo, result: VerificationResult?)
}

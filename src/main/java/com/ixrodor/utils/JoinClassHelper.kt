/*
 * Runs the class-code join and verify flows: when isLogin is true, each function uppercases the
 * code, calls a model inside a coroutine launched on the given scope, and routes Success or Error
 * to callbacks; otherwise it calls success or needLogin at once without calling a model.
 */
package com.ixrodor.utils

import com.ixrodor.api.Result
import com.ixrodor.features.joinClass.JoinClassModel
import com.ixrodor.features.login.LoginModel
import com.ixrodor.features.login.helper.ClassDetailPojo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun joinNewClass(otp: String, success: () -> Unit, successWithRpc: (rpc: ClassDetailPojo) -> Unit, errorCallback: (error: String?) -> Unit, scope: CoroutineScope, isLogin: Boolean){
    if(isLogin){
        scope.launch {
            // The callbacks run inside the launched coroutine, so they execute on the scope's
            // dispatcher rather than the caller's thread.
            val response = LoginModel().enrollInClass(otp.uppercase())
            when(response){
                is Result.Success -> {
                    successWithRpc(response.data)
                }
                is Result.Error -> {
                    // Calling toString on a null message yields the text "null", so the callback
                    // receives that text instead of null.
                    errorCallback(response.error.message.toString())
                }
                else -> {}
            }
        }
    }else{
        success()
    }
}

fun verifyJoinNewClass(otp: String, scope: CoroutineScope, isLogin: Boolean, success: () -> Unit, needLogin: () -> Unit, errorCallback: (error: Any?) -> Unit){
    if(isLogin){
        scope.launch {
            when(val response = JoinClassModel().checkClassCode(otp.uppercase())){
                is Result.Success -> {success()}
                is Result.Error -> {
                    errorCallback(response.error.message.toString())
                }
                else -> {}
            }
        }
    }else{
        needLogin()
    }
}

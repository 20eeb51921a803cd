/*
 * Registers the ApiHelper companion object as a Koin single, which MstApplication loads.
 */
package com.ixrodor.api

import org.koin.dsl.module

val apiHelperModule = module {
    single { ApiHelper }
}

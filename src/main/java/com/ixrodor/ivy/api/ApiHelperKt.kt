package com.ixrodor.ivy.api

import org.koin.dsl.module

/**
 * A Koin module that registers the ApiHelper companion object as one shared instance.
 */
val provideIvyApiHelperModule = module {
    single {ApiHelper}
}

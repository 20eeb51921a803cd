package com.ixrodor.utils

/** The app's NetworkUtil is the Ivy one; this name lets callers import it from com.ixrodor.utils. */
typealias NetworkUtil = com.ixrodor.ivy.utils.NetworkUtil

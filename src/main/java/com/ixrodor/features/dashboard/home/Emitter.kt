package com.ixrodor.features.dashboard.home

/** A one-argument listener: the shape of the home screen's one-lambda classes. */
typealias Emitter<T> = (T) -> Unit

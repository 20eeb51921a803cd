package com.ixrodor;

public final class BuildConfig {
}

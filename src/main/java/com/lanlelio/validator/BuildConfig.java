package com.lanlelio.validator;

public final class BuildConfig {
}

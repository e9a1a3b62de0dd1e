package com.obvario.quanwu.base;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

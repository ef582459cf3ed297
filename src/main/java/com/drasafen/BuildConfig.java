package com.drasafen;

/**
 * Build constants of the app (a release build: debug-only toasts stay off).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}

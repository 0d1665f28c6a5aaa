package com.ralnotor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

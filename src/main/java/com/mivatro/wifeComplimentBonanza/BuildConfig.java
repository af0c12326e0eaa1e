package com.mivatro.wifeComplimentBonanza;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

package com.alsavia.rebootmenuwidget;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

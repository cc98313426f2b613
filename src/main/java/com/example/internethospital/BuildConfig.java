package com.example.internethospital;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

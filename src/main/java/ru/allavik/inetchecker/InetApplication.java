/*
 * Keeps app-wide state for the process: a NetworkReporter store, a fixed thread pool with one
 * thread per available processor, and a permissionGranted flag, all reachable through the static
 * instance once onCreate has run.
 */
package ru.allavik.inetchecker;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import netcheck.NetworkReporter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class InetApplication extends Application
{
    public static InetApplication instance;
    public final NetworkReporter store;
    public final ExecutorService executor;

    public boolean permissionGranted;

    public InetApplication() {
        store = new NetworkReporter();

        ExecutorService es = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        Intrinsics.checkNotNullExpressionValue(es, "newFixedThreadPool(Runti\u2026().availableProcessors())");
        executor = es;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Published only here, so code reading instance before onCreate sees null and must handle
        // it, as FirstFragment does.
        instance = this;
    }
}

// Stand-in for the blankj utilcode library, whose served version has none of these members: holds
// the Application and keeps the list of live activities.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** The app's Application, set by the stark base classes or read from the current ActivityThread. */
public final class Utils {

    private static Application app;
    static final List<Activity> ACTIVITIES = new ArrayList<>();

    private Utils() {
    }

    /** Remembers {@code application} and from then on tracks its activities (see p_2.b()). */
    public static synchronized void init(@NonNull Application application) {
        if (application == app) {
            return;
        }
        app = application;
        ACTIVITIES.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                synchronized (Utils.class) {
                    if (app == application) {
                        ACTIVITIES.add(activity);
                    }
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                synchronized (Utils.class) {
                    ACTIVITIES.remove(activity);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    /**
     * The Application of the process's current ActivityThread (a test runner makes a new one per
     * test), else the one given to init.
     */
    @NonNull
    public static synchronized Application getApp() {
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != null) {
                init((Application) current);
            }
        } catch (ReflectiveOperationException e) {
            // No ActivityThread to ask: keep the Application given to init.
        }
        if (app == null) {
            throw new IllegalStateException("Application unknown");
        }
        return app;
    }
}

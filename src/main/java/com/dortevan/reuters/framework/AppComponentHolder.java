/*
 * Holds one lazily built AppComponent shared by the whole process. getInstance builds it on first
 * use with double-checked locking, wiring ApiModule2 and AppModule around the application context.
 * getDefault does the same with App.getInstance() as the context. Later calls return the cached
 * component and ignore their context argument.
 */
package com.dortevan.reuters.framework;

import android.content.Context;

import com.dortevan.reuters.App;
import com.dortevan.reuters.AppComponent;
import com.dortevan.reuters.AppComponentBuilder;
import com.dortevan.reuters.api.ApiModule2;
import com.dortevan.reuters.api.AppModule;

public class AppComponentHolder {
    /**
     * volatile so that a thread reading outside the lock sees a fully built component once another
     * thread has published it.
     */
    private static volatile AppComponent instance;

    private static AppComponent buildComponent(final Context context) {
        return AppComponentBuilder.builder()
                .apiModule2(new ApiModule2(context))
                .appModule(new AppModule(context))
                .build();
    }

    public static AppComponent getDefault() {
        return getInstance(App.getInstance());
    }

    public static AppComponent getInstance(final Context context) {
        if (instance == null) {
            synchronized (AppComponentHolder.class) {
                if (instance == null) {
                    // The application context is used so the component does not keep a reference
                    // to an activity or other short-lived context passed in by the caller.
                    instance = buildComponent(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}

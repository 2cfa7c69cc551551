/*
 * Supplies an anonymous user id as a String by passing a Context from its provider to
 * AndroidModule.getAnonymousUserId, and rejects a null id in get().
 */
package com.dortevan.reutersplayer.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_GetAnonymousUserIdFactory implements Factory<String> {
    private final AndroidModule module;
    private final Provider<Context> contextProvider;

    public AndroidModule_GetAnonymousUserIdFactory(AndroidModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        // Only null is rejected. Any non-null String is returned as it is, whatever its content.
        return Preconditions.checkNotNull(module.getAnonymousUserId(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(AndroidModule module, Provider<Context> contextProvider) {
        return new AndroidModule_GetAnonymousUserIdFactory(module, contextProvider);
    }

    /**
     * Calls the module directly, with no null check.
     */
    public static String proxyGetAnonymousUserId(AndroidModule instance, Context applicationContext) {
        return instance.getAnonymousUserId(applicationContext);
    }
}

package com.dortevan.reutersplayer.modules;

import dagger.internal.b;
import dagger.internal.d;

import org.nexage.sourcekit.vast.processor.a;

/**
 * Takes no providers, because the media picker depends only on the module instance.
 */
public final class AdvertisementModule_GetVASTMediaPickerFactory implements b<a> {
    private final AdvertisementModule module;

    public AdvertisementModule_GetVASTMediaPickerFactory(AdvertisementModule module) {
        this.module = module;
    }

    @Override
    public a get() {
        // Calls getVASTMediaPicker again on every get(). Null is not allowed, per the message.
        return d.c(module.getVASTMediaPicker(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b<a> create(AdvertisementModule module) {
        return new AdvertisementModule_GetVASTMediaPickerFactory(module);
    }

    public static a proxyGetVASTMediaPicker(AdvertisementModule instance) {
        return instance.getVASTMediaPicker();
    }
}

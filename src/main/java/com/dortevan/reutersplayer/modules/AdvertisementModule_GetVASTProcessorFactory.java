package com.dortevan.reutersplayer.modules;

import dagger.internal.b;
import dagger.internal.d;

import javax.inject.Provider;

import org.nexage.sourcekit.vast.processor.a;
import org.nexage.sourcekit.vast.processor.c;

/**
 * The processor is built from the media picker, which it receives through a provider rather than
 * directly.
 */
public final class AdvertisementModule_GetVASTProcessorFactory implements b<c> {
    private final AdvertisementModule module;
    private final Provider<a> vastMediaPickerProvider;

    public AdvertisementModule_GetVASTProcessorFactory(AdvertisementModule module, Provider<a> vastMediaPickerProvider) {
        this.module = module;
        this.vastMediaPickerProvider = vastMediaPickerProvider;
    }

    @Override
    public c get() {
        // Resolves the picker first and passes it in. getVASTProcessor runs again on every call,
        // and a null result is rejected.
        return d.c(module.getVASTProcessor(vastMediaPickerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b<c> create(AdvertisementModule module, Provider<a> vastMediaPickerProvider) {
        return new AdvertisementModule_GetVASTProcessorFactory(module, vastMediaPickerProvider);
    }

    /**
     * Bypasses the null check applied in get().
     */
    public static c proxyGetVASTProcessor(AdvertisementModule instance, a vastMediaPicker) {
        return instance.getVASTProcessor(vastMediaPicker);
    }
}

/*
 * Supplies a VASTProcessor by first getting a VASTMediaPicker from its provider and then passing
 * it to AdvertisementModule.getVASTProcessor. The picker must therefore be resolvable before a
 * processor can be built. get() adds a null check that the static proxy leaves out.
 */
package com.dortevan.reutersplayer.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nexage.sourcekit.vast.processor.VASTMediaPicker;
import org.nexage.sourcekit.vast.processor.VASTProcessor;

public final class AdvertisementModule_GetVASTProcessorFactory implements Factory<VASTProcessor> {
    private final AdvertisementModule module;
    /**
     * This is kept as a provider so the picker is requested only when get() runs, once per call.
     */
    private final Provider<VASTMediaPicker> vastMediaPickerProvider;

    public AdvertisementModule_GetVASTProcessorFactory(AdvertisementModule module, Provider<VASTMediaPicker> vastMediaPickerProvider) {
        this.module = module;
        this.vastMediaPickerProvider = vastMediaPickerProvider;
    }

    @Override
    public VASTProcessor get() {
        // Throws a NullPointerException with this message if the module returns no processor.
        return Preconditions.checkNotNull(module.getVASTProcessor(vastMediaPickerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VASTProcessor> create(AdvertisementModule module, Provider<VASTMediaPicker> vastMediaPickerProvider) {
        return new AdvertisementModule_GetVASTProcessorFactory(module, vastMediaPickerProvider);
    }

    public static VASTProcessor proxyGetVASTProcessor(AdvertisementModule instance, VASTMediaPicker vastMediaPicker) {
        return instance.getVASTProcessor(vastMediaPicker);
    }
}

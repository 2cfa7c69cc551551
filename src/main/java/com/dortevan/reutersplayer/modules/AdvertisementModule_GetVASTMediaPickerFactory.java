/*
 * Supplies a VASTMediaPicker from AdvertisementModule.getVASTMediaPicker, which takes no inputs,
 * so this factory holds only the module.
 */
package com.dortevan.reutersplayer.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.nexage.sourcekit.vast.processor.VASTMediaPicker;

public final class AdvertisementModule_GetVASTMediaPickerFactory implements Factory<VASTMediaPicker> {
    private final AdvertisementModule module;

    public AdvertisementModule_GetVASTMediaPickerFactory(AdvertisementModule module) {
        this.module = module;
    }

    @Override
    public VASTMediaPicker get() {
        // A null picker throws a NullPointerException with this message. The static proxy below
        // returns the module's result without that check.
        return Preconditions.checkNotNull(module.getVASTMediaPicker(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VASTMediaPicker> create(AdvertisementModule module) {
        return new AdvertisementModule_GetVASTMediaPickerFactory(module);
    }

    public static VASTMediaPicker proxyGetVASTMediaPicker(AdvertisementModule instance) {
        return instance.getVASTMediaPicker();
    }
}

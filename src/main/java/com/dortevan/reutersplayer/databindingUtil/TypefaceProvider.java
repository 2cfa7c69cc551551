/*
 * Caches typefaces by name so that each name's font asset is read once per provider. The map and
 * every lookup are guarded by the instance lock.
 */
package com.dortevan.reutersplayer.databindingUtil;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads the fonts under assets/fonts/&lt;name&gt;.ttf once each. A font that cannot be loaded gives
 * the default typeface.
 */
public class TypefaceProvider {

    private final AssetManager assetManager;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    @Inject
    public TypefaceProvider(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Synchronized because the HashMap is not thread-safe. A failed load stores Typeface.DEFAULT
     * under the name, so that asset is not tried again.
     */
    public synchronized Typeface get(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            try {
                // For example, the name "title" reads the asset path fonts/title.ttf.
                typeface = Typeface.createFromAsset(assetManager, "fonts/" + name + ".ttf");
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}

package com.dortevan.reutersplayer.ad;

import android.util.Log;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.nexage.sourcekit.vast.model.VASTModel;
import org.nexage.sourcekit.vast.processor.VASTProcessor;

/**
 * Reads an ad's VAST tag: the VAST document itself, or the http(s) URL it is fetched from (this
 * blocks, so it runs off the main thread).
 */
public class VASTParser {

    private final VASTProcessor processor;
    private OkHttpClient client;

    @Inject
    public VASTParser(VASTProcessor processor) {
        this.processor = processor;
    }

    /**
     * The model, or null when the tag cannot be read or is no VAST document.
     */
    public synchronized VASTModel parse(String vastTag) {
        if (vastTag == null) {
            return null;
        }
        String xml = vastTag.trim();
        if (xml.startsWith("http://") || xml.startsWith("https://")) {
            xml = download(xml);
            if (xml == null) {
                return null;
            }
        }
        return processor.process(xml) == VASTProcessor.ERROR_NONE ? processor.getModel() : null;
    }

    private String download(String url) {
        if (client == null) {
            client = new OkHttpClient();
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.e("VASTParser", "VAST tag answered " + response.code());
                return null;
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            Log.e("VASTParser", "VAST tag could not be read", e);
            return null;
        }
    }
}

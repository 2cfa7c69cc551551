// A stand-in for the IAB Open Measurement SDK's AdSessionContext, not the real library.
package com.iab.omid.library.connatix.adsession;

import android.webkit.WebView;

public class AdSessionContext {
    private final Partner partner;
    private final WebView webView;
    private final String contentUrl;
    private final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createJavascriptAdSessionContext(Partner partner, WebView webView, String contentUrl,
                                                                    String customReferenceData) {
        // The custom reference data is not length-checked here, whereas the OM SDK rejects one
        // longer than 256 characters.
        if (partner == null || webView == null) {
            throw new IllegalArgumentException("AdSessionContext needs a partner and a web view");
        }
        return new AdSessionContext(partner, webView, contentUrl, customReferenceData);
    }
}

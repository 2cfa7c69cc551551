// A stand-in for the OneTrust headless SDK's OTResponse (not the real library): only the members the app calls.
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final String responseMessage;

    public OTResponse(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}

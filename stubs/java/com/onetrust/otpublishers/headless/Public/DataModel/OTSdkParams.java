// A stand-in for the OneTrust headless SDK's OTSdkParams (not the real library): only the members the app calls.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final String bannerHeightRatio;
    private final String apiVersion;

    private OTSdkParams(SdkParamsBuilder builder) {
        this.bannerHeightRatio = builder.bannerHeightRatio;
        this.apiVersion = builder.apiVersion;
    }

    public String getOtBannerHeightRatio() {
        return bannerHeightRatio;
    }

    public String getAPIVersion() {
        return apiVersion;
    }

    public static class SdkParamsBuilder {
        private String bannerHeightRatio;
        private String apiVersion;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOtBannerHeightRatio(String ratio) {
            this.bannerHeightRatio = ratio;
            return this;
        }

        public SdkParamsBuilder setAPIVersion(String version) {
            this.apiVersion = version;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(this);
        }
    }
}

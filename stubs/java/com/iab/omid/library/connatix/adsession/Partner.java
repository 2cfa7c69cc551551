// A stand-in for the IAB Open Measurement SDK's Partner, not the real library.
package com.iab.omid.library.connatix.adsession;

public class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}

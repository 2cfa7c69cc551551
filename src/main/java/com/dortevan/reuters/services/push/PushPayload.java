/*
 * Holds the content id of a push. Jackson fills it from the push's JSON and ignores unknown keys,
 * and it moves between Android components as a Parcelable.
 */
package com.dortevan.reuters.services.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The key-value pairs a push carries, read from its extras; only the content id is used.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushPayload implements Parcelable {
    @JsonProperty("cid")
    private String cid;

    /**
     * Jackson needs this no-argument constructor to create the object before it sets cid.
     */
    public PushPayload() {
    }

    /**
     * Reads the single string that writeToParcel writes; a null cid comes back as null.
     */
    protected PushPayload(Parcel in) {
        cid = in.readString();
    }

    public String getCid() {
        return cid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushPayload> CREATOR = new Creator<PushPayload>() {
        @Override
        public PushPayload createFromParcel(Parcel in) {
            return new PushPayload(in);
        }

        @Override
        public PushPayload[] newArray(int size) {
            return new PushPayload[size];
        }
    };
}

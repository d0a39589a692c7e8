/*
 * Keeps a list of pin strings per host name; the lists are built through the nested builder, and
 * the whole map crosses a Parcel as one Serializable HashMap. addPin appends a pin only if that
 * exact string is not already in the host's list, so adding the same host and pin twice leaves one
 * entry. build hands the builder's own map to the new instance, so later addPin calls on that
 * builder change the built pinner too.
 */
package com.solraria.kaas.core.repository;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds certificate pins per host name; instances are built with {@link CertificatePinnerBuilder}.
 */
public class CertificatePinner implements Parcelable {

    private final HashMap<String, List<String>> pins;

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, List<String>> getPins() {
        return pins;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.pins);
    }

    private CertificatePinner(HashMap<String, List<String>> pins) {
        this.pins = pins;
    }

    protected CertificatePinner(Parcel in) {
        this.pins = (HashMap<String, List<String>>) in.readSerializable();
    }

    public static final Creator<CertificatePinner> CREATOR = new Creator<CertificatePinner>() {
        @Override
        public CertificatePinner createFromParcel(Parcel source) {
            return new CertificatePinner(source);
        }

        @Override
        public CertificatePinner[] newArray(int size) {
            return new CertificatePinner[size];
        }
    };

    public static class CertificatePinnerBuilder {
        private final HashMap<String, List<String>> pins;

        public CertificatePinnerBuilder() {
            pins = new HashMap<>();
        }

        public CertificatePinnerBuilder addPin(String hostname, String pin) {
            List<String> pinsForHost;
            if (pins.containsKey(hostname)) {
                pinsForHost = pins.get(hostname);
            } else {
                pinsForHost = new ArrayList<>();
            }

            if (!pinsForHost.contains(pin)) {
                pinsForHost.add(pin);
            }
            // Needed to store a new host's list; for a known host it puts back the same list.
            pins.put(hostname, pinsForHost);

            return this;
        }

        public CertificatePinner build() {
            return new CertificatePinner(pins);
        }
    }
}

/*
 * Singleton that hands out a new RtcSyncDataSourceImpl over the shared RestApi on each create
 * call. It is Parcelable, and the REST API is the only value it writes; the Parcel constructor
 * reads it back with RestApi's class loader.
 */
package com.solraria.kaas.core.repository.data.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.net.RestApi;

import javax.inject.Singleton;

/**
 * Builds {@link RtcSyncDataSourceImpl} instances, which use the remote API.
 */
@Singleton
public class RtcSyncDataSourceFactory implements Parcelable {

    private final RestApi restApi;

    @javax.inject.Inject
    public RtcSyncDataSourceFactory(@NonNull final RestApi restApi) {

        this.restApi = restApi;

    }

    public final RtcSyncDataSourceImpl create() {
        return new RtcSyncDataSourceImpl(this.restApi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.restApi, flags);
    }

    protected RtcSyncDataSourceFactory(Parcel in) {

        this.restApi = in.readParcelable(RestApi.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild the factory from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<RtcSyncDataSourceFactory> CREATOR = new Creator<RtcSyncDataSourceFactory>() {
        @Override
        public RtcSyncDataSourceFactory createFromParcel(Parcel in) {
            return new RtcSyncDataSourceFactory(in);
        }

        @Override
        public RtcSyncDataSourceFactory[] newArray(int size) {
            return new RtcSyncDataSourceFactory[size];
        }
    };
}

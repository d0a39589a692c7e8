/*
 * Singleton holding the REST API, the ECU message store and the core-to-remote mapper. Each create
 * call hands out a new EcuCommandSyncDataSourceImpl that shares these same three collaborators. It
 * is Parcelable, writing the collaborators in a fixed order that the Parcel constructor reads back
 * in the same order.
 */
package com.solraria.kaas.core.repository.data.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.cache.EcuMessageStore;
import com.solraria.kaas.core.repository.mapper.CoreToRemoteMapper;
import com.solraria.kaas.core.repository.net.RestApi;

import javax.inject.Singleton;

/**
 * Builds a data source, which uses the ecuCommandCache in combination with the remote data source.
 */
@Singleton
public class EcuCommandSyncDataSourceFactory implements Parcelable {

    private final RestApi restApi;
    private final EcuMessageStore ecuCommandCache;
    private final CoreToRemoteMapper ecuCommandMapper;

    @javax.inject.Inject
    public EcuCommandSyncDataSourceFactory(@NonNull RestApi restApi,
                                           @NonNull EcuMessageStore ecuCommandCache,
                                           @NonNull CoreToRemoteMapper ecuCommandMapper) {

        this.restApi = restApi;
        this.ecuCommandCache = ecuCommandCache;
        this.ecuCommandMapper = ecuCommandMapper;
    }

    /**
     * Each call returns a new data source object, and each one holds only these three shared
     * references.
     */
    public final WritableDataSource create() {
        return new EcuCommandSyncDataSourceImpl(restApi, ecuCommandCache, ecuCommandMapper);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order restApi, ecuCommandCache, ecuCommandMapper must match the Parcel constructor
        // below; a mismatch would put values into the wrong fields or fail the read.
        dest.writeParcelable(this.restApi, flags);
        dest.writeParcelable(this.ecuCommandCache, flags);
        dest.writeParcelable(this.ecuCommandMapper, flags);
    }

    protected EcuCommandSyncDataSourceFactory(Parcel in) {
        this.restApi = in.readParcelable(RestApi.class.getClassLoader());
        this.ecuCommandCache = in.readParcelable(EcuMessageStore.class.getClassLoader());
        this.ecuCommandMapper = in.readParcelable(CoreToRemoteMapper.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild the factory from a Parcel.
     */
    public static final Creator<EcuCommandSyncDataSourceFactory> CREATOR = new Creator<EcuCommandSyncDataSourceFactory>() {
        @Override
        public EcuCommandSyncDataSourceFactory createFromParcel(Parcel in) {
            return new EcuCommandSyncDataSourceFactory(in);
        }

        @Override
        public EcuCommandSyncDataSourceFactory[] newArray(int size) {
            return new EcuCommandSyncDataSourceFactory[size];
        }
    };
}

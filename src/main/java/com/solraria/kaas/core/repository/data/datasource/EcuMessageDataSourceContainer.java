/*
 * Singleton holding an EcuCommandStore and a RestApi, from which it builds item data sources. One
 * is a remote source that combines server and store; the other is a cache-only source over the
 * store alone. Each create call returns a new object that shares these two references. It is
 * Parcelable, writing the store before the REST API, the order in which the Parcel constructor
 * reads them.
 */
package com.solraria.kaas.core.repository.data.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.cache.EcuCommandStore;
import com.solraria.kaas.core.repository.net.RestApi;

import javax.inject.Singleton;

/**
 * Creates the data sources for ECU command entities.
 */
@Singleton
public class EcuMessageDataSourceContainer implements Parcelable {

    private final EcuCommandStore ecuMessageCache;
    private final RestApi restApi;

    @javax.inject.Inject
    public EcuMessageDataSourceContainer(@NonNull EcuCommandStore ecuMessageCache,
                                             @NonNull RestApi restApi) {
        this.ecuMessageCache = ecuMessageCache;
        this.restApi = restApi;
    }

    public final ItemDataSource createRemoteDataSource() {
        // The remote source is also given the store, which it brings in line with what the server
        // returns.
        return new EcuMessageDataSourceImpl(restApi, ecuMessageCache);
    }

    public ItemDataSource createCacheDataSource() {
        return new CacheItemDataSource(ecuMessageCache);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, store then REST API, must match the Parcel constructor below.
        dest.writeParcelable(this.ecuMessageCache, flags);
        dest.writeParcelable(this.restApi, flags);
    }

    protected EcuMessageDataSourceContainer(Parcel in) {
        this.ecuMessageCache = in.readParcelable(EcuCommandStore.class.getClassLoader());
        this.restApi = in.readParcelable(RestApi.class.getClassLoader());
    }

    public static final Creator<EcuMessageDataSourceContainer> CREATOR = new Creator<EcuMessageDataSourceContainer>() {
        @Override
        public EcuMessageDataSourceContainer createFromParcel(Parcel source) {
            return new EcuMessageDataSourceContainer(source);
        }

        @Override
        public EcuMessageDataSourceContainer[] newArray(int size) {
            return new EcuMessageDataSourceContainer[size];
        }
    };
}

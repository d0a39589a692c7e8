/*
 * Holds one VirtualKeyStore and one RestApi and hands them to a new data source object on each
 * request, so every source built by one provider shares the same store and API client. The
 * provider can also be written to an Android Parcel and rebuilt from one.
 */
package com.solraria.kaas.core.repository.data.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.cache.VirtualKeyStore;
import com.solraria.kaas.core.repository.net.RestApi;

import javax.inject.Singleton;

/**
 * Creates different implementations of {@link VirtualKeyDataSource}.
 * The local one is backed by {@link VirtualKeyStore}, the combined one by {@link RestApi} and {@link VirtualKeyStore}.
 */
@Singleton
public class DataSourceProvider implements Parcelable {

    private final VirtualKeyStore cache;
    private final RestApi restApi;

    @javax.inject.Inject
    public DataSourceProvider(@NonNull VirtualKeyStore cache,
                              @NonNull RestApi restApi) {
        this.cache = cache;
        this.restApi = restApi;
    }

    /**
     * Each call returns a new instance that wraps the shared store; the RestApi is not given to
     * it.
     */
    public VirtualKeyDataSource createLocalDataSource() {
        return new LocalVirtualKeyDataSource(cache);
    }

    public VirtualKeyDataSource createCombinedDataSource() {
        return new VirtualKeyDataSourceImpl(restApi, cache);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in the same order as these writes, since Parcel values
        // come back by position; swapping them would load each field from the other's slot.
        dest.writeParcelable(this.cache, flags);
        dest.writeParcelable(this.restApi, flags);
    }

    protected DataSourceProvider(Parcel in) {
        this.cache = in.readParcelable(VirtualKeyStore.class.getClassLoader());
        this.restApi = in.readParcelable(RestApi.class.getClassLoader());
    }

    public static final Creator<DataSourceProvider> CREATOR = new Creator<DataSourceProvider>() {
        @Override
        public DataSourceProvider createFromParcel(Parcel source) {
            return new DataSourceProvider(source);
        }

        @Override
        public DataSourceProvider[] newArray(int size) {
            return new DataSourceProvider[size];
        }
    };
}

/*
 * Repository for virtual keys that asks DataSourceProvider for a data source on each call and maps
 * the entities it returns to core VirtualKey objects. Lookups by key id or by shared device id go
 * to the local data source. Create, update, revoke and the observed key list go to the combined
 * data source. The observed list falls back to observing the local source when the combined one
 * fails with a NetworkConnectionException. The instance is also Parcelable and writes its three
 * collaborators in a fixed order that the Parcel constructor reads back.
 */
package com.solraria.kaas.core.repository.data;

import io.reactivex.SingleSource;
import io.reactivex.Flowable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.repository.RevokeResult;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.repository.data.datasource.DataSourceProvider;
import com.solraria.kaas.core.repository.data.datasource.VirtualKeyDataSource;
import com.solraria.kaas.core.repository.entity.mapper.SharedMapper;
import com.solraria.kaas.core.repository.entity.mapper.VirtualKeyMapper;
import com.solraria.kaas.core.repository.exception.NetworkConnectionException;
import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.response.RevokeVirtualKeyJsonResponse;
import com.solraria.kaas.logging.Plop;

import java.util.List;

import javax.inject.Singleton;

import entity.VirtualKeyEntity;

@Singleton
public class VirtualKeyRepositoryImpl implements VirtualKeyRepository {

    /**
     * Supplies local or combined data sources; each operation asks it for a new one rather than
     * keeping one here.
     */
    private final DataSourceProvider dataSource;
    private final VirtualKeyMapper virtualKeyMapper;
    private final SharedMapper entityMapper;

    @javax.inject.Inject
    public VirtualKeyRepositoryImpl(DataSourceProvider dataSourceProvider,
                             VirtualKeyMapper virtualKeyMapper,
                             SharedMapper entityMapper) {
        this.dataSource = dataSourceProvider;
        this.virtualKeyMapper = virtualKeyMapper;
        this.entityMapper = entityMapper;
    }

    @Override
    public io.reactivex.Single<VirtualKey> fetchVirtualKey(String virtualKeyId, boolean virtualAccess) {
        // Single.fromCallable defers creating the local data source until subscription. The lookup
        // goes through setVirtualKeyActive with virtualAccess passed along, and the returned
        // entity is mapped to a VirtualKey.
        return io.reactivex.Single.fromCallable(dataSource::createLocalDataSource).flatMap(vkDataSource -> fetchVirtualKey(virtualKeyId, virtualAccess, vkDataSource)).map(virtualKeyMapper::toVirtualKey);
    }

    @Override
    public io.reactivex.Single<List<VirtualKey>> fetchVirtualKeys(String sharedDeviceId) {
        // The local data source is created at subscription time, and the entities found for the
        // shared device id are mapped as a whole list by toVirtualKeys.
        return io.reactivex.Single.fromCallable(dataSource::createLocalDataSource).flatMap(vkDataSource -> fetchVirtualKeysBy(sharedDeviceId, vkDataSource)).map(virtualKeyMapper::toVirtualKeys);
    }

    @Override
    public io.reactivex.Single<VirtualKey> createVirtualKey(CreateVirtualKeyJsonRequest request) {
        // Single.just calls createCombinedDataSource at once, when this method runs, not at
        // subscription as the fromCallable-based fetch methods do.
        return io.reactivex.Single.just(dataSource.createCombinedDataSource()).flatMap(vkDataSource -> createInDataSource(request, vkDataSource)).map(virtualKeyMapper::toVirtualKey);
    }

    /**
     * The combined data source is created inside fromCallable, so once per subscription. Mapping
     * to VirtualKey comes after the error handler, so a fallback list from the local source is
     * mapped the same way as the combined one.
     */
    @Override
    public Flowable<List<VirtualKey>> getVirtualKeys() {
        // Every error is logged first. Only a NetworkConnectionException switches to the keys
        // observed from the local data source; any other error is handed to Flowable.G.
        return Flowable.fromCallable(dataSource::createCombinedDataSource).flatMap(VirtualKeyDataSource::observeVirtualKeys).onErrorResumeNext(createErrorHandler()).map(virtualKeyMapper::toVirtualKeys);

    }

    @Override
    public void clear() {
        // Clearing works synchronously on a freshly created local data source, outside any
        // reactive chain.
        final VirtualKeyDataSource virtualKeyDataSource = dataSource.createLocalDataSource();
        virtualKeyDataSource.clear();
    }

    @Override
    public io.reactivex.Single<RevokeResult> revokeVirtualKey(RevokeVirtualKeyJsonRequest jsonRequest) {
        // The combined source is created eagerly by Single.just. Any successful revoke response
        // becomes RevokeResult.SUCCESSFUL, and a failure from the data source reaches the caller
        // as the Single's error.
        return io.reactivex.Single.just(dataSource.createCombinedDataSource()).flatMap(vkDataSource -> revokeFromDataSource(jsonRequest, vkDataSource)).map(VirtualKeyRepositoryImpl::toRevokeResult);
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are reported for this Parcelable.
        return 0;
    }

    @Override
    public io.reactivex.Single<VirtualKey> updateVirtualKey(UpdateVirtualKeyJsonRequest request) {
        // This uses the same eager combined-source pattern as create; the updated entity returned
        // by the data source is mapped to a VirtualKey.
        return io.reactivex.Single.just(dataSource.createCombinedDataSource()).flatMap(vkDataSource -> updateInDataSource(request, vkDataSource))
                .map(virtualKeyMapper::toVirtualKey);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, data source provider, virtual key mapper, shared mapper, must match the
        // Parcel constructor; a mismatch would put values into the wrong fields.
        dest.writeParcelable(this.dataSource, flags);
        dest.writeParcelable(this.virtualKeyMapper, flags);
        dest.writeParcelable(this.entityMapper, flags);
    }

    /**
     * Fields are read back in the order writeToParcel wrote them, each with its own type's class
     * loader.
     */
    protected VirtualKeyRepositoryImpl(Parcel in) {
        this.dataSource = in.readParcelable(DataSourceProvider.class.getClassLoader());
        this.virtualKeyMapper = in.readParcelable(VirtualKeyMapper.class.getClassLoader());
        this.entityMapper = in.readParcelable(SharedMapper.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<VirtualKeyRepositoryImpl> CREATOR = new Parcelable.Creator<VirtualKeyRepositoryImpl>() {
        @Override
        public VirtualKeyRepositoryImpl createFromParcel(Parcel source) {
            return new VirtualKeyRepositoryImpl(source);
        }

        @Override
        public VirtualKeyRepositoryImpl[] newArray(int size) {
            return new VirtualKeyRepositoryImpl[size];
        }
    };

    private static SingleSource<VirtualKeyEntity> createInDataSource(CreateVirtualKeyJsonRequest request, VirtualKeyDataSource vkDataSource) {
        return vkDataSource.createVirtualKey(request);
    }

    private static SingleSource<List<VirtualKeyEntity>> fetchVirtualKeysBy(String sharedDeviceId, VirtualKeyDataSource vkDataSource) {
        return vkDataSource.findVirtualKeys(sharedDeviceId);
    }

    private static SingleSource<VirtualKeyEntity> fetchVirtualKey(String virtualKeyId, boolean virtualAccess, VirtualKeyDataSource vkDataSource) {
        return vkDataSource.setVirtualKeyActive(virtualKeyId, virtualAccess);
    }

    private static SingleSource<RevokeVirtualKeyJsonResponse> revokeFromDataSource(RevokeVirtualKeyJsonRequest jsonRequest, VirtualKeyDataSource vkDataSource) {
        return vkDataSource.revokeVirtualKey(jsonRequest);
    }

    /**
     * The response content is not inspected; reaching this map already means the revoke Single
     * succeeded.
     */
    private static RevokeResult toRevokeResult(RevokeVirtualKeyJsonResponse ignored) {
        return RevokeResult.SUCCESSFUL;
    }

    private static SingleSource<VirtualKeyEntity> updateInDataSource(UpdateVirtualKeyJsonRequest request, VirtualKeyDataSource virtualKeyDataSource) {
        return virtualKeyDataSource.updateVirtualKey(request);
    }

    @NonNull
    private io.reactivex.functions.Function<Throwable, org.reactivestreams.Publisher<? extends List<VirtualKeyEntity>>> createErrorHandler() {
        return throwable -> handleError(throwable);
    }

    private org.reactivestreams.Publisher<List<VirtualKeyEntity>> handleError(Throwable throwable) {
        Plop.w(throwable);
        // For a network connection failure, a new local data source is created here and its
        // observation takes the place of the failed stream.
        return throwable instanceof NetworkConnectionException ? dataSource.createLocalDataSource().observeVirtualKeys() : Flowable.error(throwable);
    }
}

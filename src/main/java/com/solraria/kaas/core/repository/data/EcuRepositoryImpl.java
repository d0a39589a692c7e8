package com.solraria.kaas.core.repository.data;

import io.reactivex.Single;

import io.reactivex.functions.Function;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.TokenSession;
import com.solraria.kaas.core.repository.data.datasource.EcuMessageDataSourceContainer;
import com.solraria.kaas.core.repository.data.datasource.ItemDataSource;
import com.solraria.kaas.core.repository.EcuMessageRepository;
import com.solraria.kaas.core.repository.entity.mapper.ItemMapper;
import com.solraria.kaas.core.repository.exception.NetworkConnectionException;

import entity.EcuCommandEntity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Ecu repository
 */
@Singleton
public class EcuRepositoryImpl implements EcuMessageRepository {
    private final EcuMessageDataSourceContainer dataSourceContainer;
    private final ItemMapper itemMapper;

    /**
     * Constructor of ecu repository
     * @param dataSourceContainer given dataSourceContainer
     * @param itemMapper given itemMapper
     */
    @Inject
    public EcuRepositoryImpl(EcuMessageDataSourceContainer dataSourceContainer, ItemMapper itemMapper) {
        this.dataSourceContainer = dataSourceContainer;
        this.itemMapper = itemMapper;
    }

    /**
     * Requests ecu messages
     * @param ids request message id
     * @param source given source
     * @return request message for ecu
     */
    private static io.reactivex.SingleSource<List<EcuCommandEntity>> requestEcuMessages(List<String> ids, ItemDataSource source) {
        return source.fetchByIds(ids);
    }

    /**
     * Requests ecu messages by name
     * @param name message name
     * @param source given source
     * @return request message for ecu by name
     */
    private static org.reactivestreams.Publisher<List<EcuCommandEntity>> requestEcuMessagesByName(String name, ItemDataSource source) {
        return source.observeById(name);
    }

    /**
     * Recovers ecu message via cache
     * @param e error
     * @return recovered cache ecu message or error
     */
    private org.reactivestreams.Publisher<List<EcuCommandEntity>> recoverEcuMessages(Throwable e) {
        // instanceof also matches subclasses of NetworkConnectionException. A null throwable fails
        // the check and is handed to io.reactivex.Flowable.G like any other error.
        if (e instanceof NetworkConnectionException) {
            // The fallback returns every cached entry from observeAll. It is not filtered by the
            // requested ids or name.
            return dataSourceContainer.createCacheDataSource().observeAll();
        } else {
            return io.reactivex.Flowable.error(e);
        }
    }

    /**
     * Recovers ecu message as single via cache
     * @param e error
     * @return recovered cache as ecu message single or error
     */
    private io.reactivex.SingleSource<List<EcuCommandEntity>> recoverEcuMessagesSingle(Throwable e) {
        if (e instanceof NetworkConnectionException) {
            // Same cache fallback as the observable form, converted with J() for the single-valued
            // chain. Any other throwable, including null, goes to Single.u unchanged.
            return dataSourceContainer.createCacheDataSource().observeAll().firstOrError();
        } else {
            return Single.error(e);
        }
    }

    /**
     * Fallback that recovers ecu messages from the cache on network errors
     * @return recovered errors fallback for ecu message
     */
    @NonNull
    private Function<Throwable, org.reactivestreams.Publisher<? extends List<EcuCommandEntity>>> networkErrorFallback() {
        return e -> recoverEcuMessages(e);
    }

    /**
     * Fallback that recovers ecu messages as single from the cache on network errors
     * @return recovered errors fallback as ecu message single
     */
    @NonNull
    private Function<Throwable, io.reactivex.SingleSource<? extends List<EcuCommandEntity>>> networkErrorFallbackSingle() {
        return e -> recoverEcuMessagesSingle(e);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes data source container and item mapper to Parcel
     * @param dest Parcel where container and mapper to write
     * @param flags given flags to write
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these two values in the same order, container first and
        // mapper second. Swapping either side breaks reading.
        dest.writeParcelable(dataSourceContainer, flags);
        dest.writeParcelable(itemMapper, flags);
    }

    @Override
    public void clear() {
        dataSourceContainer.createCacheDataSource().clear();
    }

    /**
     * Gets ecu message by ids
     * @param ids list of ids
     * @return ecu message by list of ids
     */
    @Override
    public Single<List<TokenSession>> getEcuMessages(List<String> ids) {
        // The remote data source is created once per call. Only a NetworkConnectionException
        // switches to the whole cache list, and items are mapped after that choice.
        return Single.just(dataSourceContainer.createRemoteDataSource())
                .flatMap(source -> requestEcuMessages(ids, source))
                .onErrorResumeNext(networkErrorFallbackSingle())
                .map(itemMapper::toItems);
    }

    /**
     * Gets ecu message by id from data source container
     * @param id given id
     * @return ecu message by id
     */
    @Override
    public io.reactivex.Flowable<List<TokenSession>> getEcuMessages(String id) {
        // A method reference to createCacheDataSource is passed rather than a data source, so this
        // path starts from the cache. The name is passed to observeById as given.
        return io.reactivex.Flowable.fromCallable(dataSourceContainer::createCacheDataSource)
                .flatMap(source -> requestEcuMessagesByName(id, source))
                .onErrorResumeNext(networkErrorFallback())
                .map(itemMapper::toItems);
    }

    protected EcuRepositoryImpl(Parcel in) {
        // Reads in the order writeToParcel wrote: container, then mapper. Each is read with its
        // own class's class loader.
        dataSourceContainer = in.readParcelable(EcuMessageDataSourceContainer.class.getClassLoader());
        itemMapper = in.readParcelable(ItemMapper.class.getClassLoader());
    }

    public static final Parcelable.Creator<EcuRepositoryImpl> CREATOR = new Parcelable.Creator<EcuRepositoryImpl>() {
        @Override
        public EcuRepositoryImpl createFromParcel(Parcel in) {
            return new EcuRepositoryImpl(in);
        }

        @Override
        public EcuRepositoryImpl[] newArray(int size) {
            return new EcuRepositoryImpl[size];
        }
    };
}

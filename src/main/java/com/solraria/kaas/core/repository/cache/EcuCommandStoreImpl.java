/*
 * Backs EcuCommandStore with the MessageDao that RepositoryDatabase returns from getEcuCommandDao,
 * passing each call straight to it and turning List arguments into arrays for the DAO's insert and
 * delete. There are two ways to build it: the injected constructor takes the database directly,
 * while the Parcelable CREATOR uses the protected constructor, which fetches the database from
 * RepositoryDatabaseHolder.INSTANCE. writeToParcel writes nothing, so a store read back from a
 * Parcel carries no data of its own and depends on that holder.
 */
package com.solraria.kaas.core.repository.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.repository.RepositoryDatabaseHolder;
import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;

import app.ecu.dao.MessageDao;

import entity.EcuCommandEntity;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public final class EcuCommandStoreImpl implements EcuCommandStore {

    /**
     * Assigned once in either constructor; every store method forwards to it.
     */
    private final MessageDao ecuCommandDao;

    public static final Parcelable.Creator<EcuCommandStoreImpl> CREATOR = new Parcelable.Creator<EcuCommandStoreImpl>() {
        @Override
        public EcuCommandStoreImpl createFromParcel(Parcel in) {
            // The Parcel is not read, because writeToParcel put nothing in it; the DAO is looked
            // up again through the holder.
            return new EcuCommandStoreImpl();
        }

        @Override
        public EcuCommandStoreImpl[] newArray(int size) {
            return new EcuCommandStoreImpl[size];
        }
    };

    @javax.inject.Inject
    public EcuCommandStoreImpl(RepositoryDatabase repositoryDatabase) {
        ecuCommandDao = repositoryDatabase.getEcuCommandDao();
    }

    @Override
    public final io.reactivex.Flowable<List<EcuCommandEntity>> getAllEcuCommands() {
        return ecuCommandDao.getAll();
    }

    @Override
    public final void deleteAll() {
        ecuCommandDao.deleteAll();
    }

    @Override
    public final void insert(List<EcuCommandEntity> ecuCommands) {
        // toArray fills the presized array in place; an empty list becomes a zero-length array
        // that is still passed to the DAO.
        EcuCommandEntity[] array = ecuCommands.toArray(new EcuCommandEntity[ecuCommands.size()]);
        ecuCommandDao.insert(array);
    }

    @Override
    public final void delete(List<EcuCommandEntity> ecuCommands) {
        EcuCommandEntity[] array = ecuCommands.toArray(new EcuCommandEntity[ecuCommands.size()]);
        ecuCommandDao.delete(array);
    }

    @Override
    public final io.reactivex.Flowable<List<EcuCommandEntity>> getEcuCommandsBySharedDeviceId(String sharedDeviceId) {
        return ecuCommandDao.getBySharedDeviceId(sharedDeviceId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Used only by CREATOR; takes the database from RepositoryDatabaseHolder.INSTANCE instead of
     * having it injected.
     */
    protected EcuCommandStoreImpl() {
        ecuCommandDao = RepositoryDatabaseHolder.INSTANCE.getRepositoryDatabase().getEcuCommandDao();
    }
}

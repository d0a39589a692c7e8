/*
 * Implements EcuMessageStore over the CommandDao returned by RepositoryDatabase.getEcuMessageDao.
 * It forwards varargs straight to the DAO and wraps getAll in a deferred Single. The injected
 * constructor takes the database, while the Parcel path rebuilds the DAO from
 * RepositoryDatabaseHolder.
 */
package com.solraria.kaas.core.repository.cache;

import io.reactivex.Single;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.repository.RepositoryDatabaseHolder;
import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;

import app.ecu.dao.CommandDao;

import entity.EcuCommand;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public final class EcuMessageStoreImpl implements EcuMessageStore {

    private final CommandDao ecuMessageDao;

    public static final Parcelable.Creator<EcuMessageStoreImpl> CREATOR = new Parcelable.Creator<EcuMessageStoreImpl>() {
        @Override
        public EcuMessageStoreImpl createFromParcel(Parcel in) {
            // Nothing was written to the Parcel, so the protected constructor reconnects to the
            // holder's database.
            return new EcuMessageStoreImpl();
        }

        @Override
        public EcuMessageStoreImpl[] newArray(int size) {
            return new EcuMessageStoreImpl[size];
        }
    };

    @javax.inject.Inject
    public EcuMessageStoreImpl(RepositoryDatabase repositoryDatabase) {
        ecuMessageDao = repositoryDatabase.getEcuMessageDao();
    }

    @Override
    public final Single<List<EcuCommand>> getAllEcuMessages() {
        // fromCallable delays the DAO query until subscription and runs it on the subscribing
        // thread. Each new subscription queries again, and an exception thrown by getAll reaches
        // the subscriber as onError.
        return Single.fromCallable(ecuMessageDao::getAll);
    }

    @Override
    public final void deleteAll() {
        ecuMessageDao.deleteAll();
    }

    @Override
    public final void insert(EcuCommand... ecuMessages) {
        // The varargs array goes to the DAO unchanged; a call with no arguments passes an empty
        // array.
        ecuMessageDao.insert(ecuMessages);
    }

    @Override
    public final void delete(EcuCommand... ecuMessages) {
        ecuMessageDao.delete(ecuMessages);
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
    protected EcuMessageStoreImpl() {
        ecuMessageDao = RepositoryDatabaseHolder.INSTANCE.getRepositoryDatabase().getEcuMessageDao();
    }
}

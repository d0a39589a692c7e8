package com.solraria.kaas.core.repository.data;

import io.reactivex.Single;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.Credentials;
import com.solraria.kaas.core.repository.EcuCommandRepository;
import com.solraria.kaas.core.repository.data.datasource.EcuCommandSyncDataSourceFactory;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Diagnostic repository
 */
@Singleton
public class DiagnosticRepositoryImpl implements EcuCommandRepository {
    private final EcuCommandSyncDataSourceFactory ecuCommandSyncDataSourceFactory;

    /**
     * Constructor of diagnostic repository impl
     * @param ecuCommandSyncDataSourceFactory given ecuCommandSyncDataSourceFactory
     */
    @Inject
    public DiagnosticRepositoryImpl(EcuCommandSyncDataSourceFactory ecuCommandSyncDataSourceFactory) {
        this.ecuCommandSyncDataSourceFactory = ecuCommandSyncDataSourceFactory;
    }

    /**
     * send ecu commands via ecu command sync data source
     * @param credentialsList given credentialsList
     * @return boolean value of successfully ecu commands send status
     */
    @Override
    public Single<Boolean> sendEcuCommands(List<Credentials> credentialsList) {
        // create() is called for every send, and no data source is kept here. The list is
        // forwarded as given, with no empty or null check.
        return ecuCommandSyncDataSourceFactory.create().saveAll(credentialsList);
    }

    /**
     * clears the ecu command sync data source
     */
    @Override
    public void clear() {
        // Calls create() again rather than reusing an earlier data source. This class holds no
        // data source between calls.
        ecuCommandSyncDataSourceFactory.create().clear();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes ecuCommandSyncDataSourceFactory to Parcel
     * @param dest Parcel where ecuCommandSyncDataSourceFactory to write
     * @param flags given flags to write
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The factory is the only state written. The Parcel constructor below must read exactly
        // this one value. writeParcelable requires EcuCommandSyncDataSourceFactory to be
        // Parcelable.
        dest.writeParcelable(ecuCommandSyncDataSourceFactory, flags);
    }

    protected DiagnosticRepositoryImpl(Parcel in) {
        // Reads back the single value written by writeToParcel, using the factory class's own
        // class loader.
        ecuCommandSyncDataSourceFactory = in.readParcelable(EcuCommandSyncDataSourceFactory.class.getClassLoader());
    }

    /**
     * Android looks this up by the exact name CREATOR, so it must stay public static final.
     */
    public static final Parcelable.Creator<DiagnosticRepositoryImpl> CREATOR = new Parcelable.Creator<DiagnosticRepositoryImpl>() {
        @Override
        public DiagnosticRepositoryImpl createFromParcel(Parcel in) {
            return new DiagnosticRepositoryImpl(in);
        }

        @Override
        public DiagnosticRepositoryImpl[] newArray(int size) {
            return new DiagnosticRepositoryImpl[size];
        }
    };
}

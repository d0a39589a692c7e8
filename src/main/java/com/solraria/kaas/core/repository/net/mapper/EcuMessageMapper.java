package com.solraria.kaas.core.repository.net.mapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.repository.net.pojo.EcuMessageJson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Singleton;

import entity.EcuCommandEntity;

@Singleton
public class EcuMessageMapper implements Parcelable {
    @javax.inject.Inject
    public EcuMessageMapper() {
    }

    /**
     * Copies id, shared device id, serial number and encoded message one-to-one; a null input
     * yields null rather than an empty entity.
     */
    public static EcuCommandEntity toDomain(EcuMessageJson ecuMessageJson) {
        EcuCommandEntity ecuCommandEntity = null;

        if (ecuMessageJson != null) {
            ecuCommandEntity = new EcuCommandEntity();
            ecuCommandEntity.setId(ecuMessageJson.getId());
            ecuCommandEntity.setSharedDeviceId(ecuMessageJson.getSharedDeviceId());
            ecuCommandEntity.setSerialNumber(ecuMessageJson.getSerialNumber());
            ecuCommandEntity.setEncodedMessage(ecuMessageJson.getEncodedMessage());
        }

        return ecuCommandEntity;
    }

    public static List<EcuCommandEntity> toDomainList(Collection<EcuMessageJson> ecuMessageJsons) {
        List<EcuCommandEntity> ecuCommandEntities = new ArrayList<>();
        if (ecuMessageJsons == null) {
            return ecuCommandEntities;
        }
        for (EcuMessageJson ecuMessageJson : ecuMessageJsons) {
            EcuCommandEntity ecuCommandEntity = toDomain(ecuMessageJson);
            if (ecuCommandEntity != null) {
                ecuCommandEntities.add(ecuCommandEntity);
            }
        }
        return ecuCommandEntities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * The byte argument is ignored; it gives CREATOR a constructor separate from the injected
     * no-argument one.
     */
    protected EcuMessageMapper(byte unused) {
    }

    public static final Parcelable.Creator<EcuMessageMapper> CREATOR = new Parcelable.Creator<EcuMessageMapper>() {
        @Override
        public EcuMessageMapper createFromParcel(Parcel source) {
            return new EcuMessageMapper((byte) 0);
        }

        @Override
        public EcuMessageMapper[] newArray(int size) {
            return new EcuMessageMapper[size];
        }
    };
}

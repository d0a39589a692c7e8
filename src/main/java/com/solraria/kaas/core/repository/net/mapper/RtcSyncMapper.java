/*
 * Turns an RTC sync JSON response into an RtcSyncResponse by mapping its embedded ECU message to
 * an EcuCommandEntity and then to a TokenSession through ItemMapper. The two mapper dependencies
 * are injected, and they are also written to a Parcel and read back from one.
 */
package com.solraria.kaas.core.repository.net.mapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.repository.RtcSyncResponse;
import com.solraria.kaas.core.repository.entity.mapper.ItemMapper;
import com.solraria.kaas.core.repository.net.response.GetRtcSyncJsonResponse;

import javax.inject.Singleton;

@Singleton
public class RtcSyncMapper implements Parcelable {
    private final EcuMessageMapper ecuMessageMapper;

    private final ItemMapper entityMapper;

    @javax.inject.Inject
    public RtcSyncMapper(EcuMessageMapper ecuMessageMapper,
            ItemMapper entityMapper) {
        this.ecuMessageMapper = ecuMessageMapper;
        this.entityMapper = entityMapper;
    }

    public RtcSyncResponse toDomain(GetRtcSyncJsonResponse getRtcSyncJsonResponse) {
        RtcSyncResponse rtcSyncResponse = null;
        if (getRtcSyncJsonResponse != null) {
            com.solraria.kaas.core.TokenSession tokenSession = ItemMapper.toItem(
                    EcuMessageMapper.toDomain(getRtcSyncJsonResponse.getEcuMessageJson()));
            rtcSyncResponse = new RtcSyncResponse(tokenSession);
        }
        return rtcSyncResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, ECU mapper first,
        // or each value would be read into the wrong field.
        dest.writeParcelable(this.ecuMessageMapper, flags);
        dest.writeParcelable(this.entityMapper, flags);
    }

    protected RtcSyncMapper(Parcel in) {
        this.ecuMessageMapper = in.readParcelable(EcuMessageMapper.class.getClassLoader());
        this.entityMapper = in.readParcelable(ItemMapper.class.getClassLoader());
    }

    public static final Parcelable.Creator<RtcSyncMapper> CREATOR = new Parcelable.Creator<RtcSyncMapper>() {
        @Override
        public RtcSyncMapper createFromParcel(Parcel source) {
            return new RtcSyncMapper(source);
        }

        @Override
        public RtcSyncMapper[] newArray(int size) {
            return new RtcSyncMapper[size];
        }
    };
}

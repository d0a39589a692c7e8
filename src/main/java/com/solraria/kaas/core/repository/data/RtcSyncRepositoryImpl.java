package com.solraria.kaas.core.repository.data;

import io.reactivex.Single;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.repository.RtcSyncRepository;
import com.solraria.kaas.core.repository.data.datasource.RtcSyncDataSourceFactory;
import com.solraria.kaas.core.repository.RtcSyncResponse;
import com.solraria.kaas.core.repository.net.request.RtcSyncJsonRequest;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Rtc Synch Repository implementation
 */
@Singleton
public class RtcSyncRepositoryImpl implements RtcSyncRepository {
    private final RtcSyncDataSourceFactory rtcSyncDataSourceFactory;

    /**
     * Constructor of rtc synch repository impl
     * @param rtcSyncDataSourceFactory given rtcSyncDataSourceFactory
     */
    @Inject
    public RtcSyncRepositoryImpl(RtcSyncDataSourceFactory rtcSyncDataSourceFactory) {
        this.rtcSyncDataSourceFactory = rtcSyncDataSourceFactory;
    }

    /**
     * Gets rtc sync from data source
     * @param request given request
     * @return rtc sync response for request
     */
    @Override
    public Single<RtcSyncResponse> getRtcSync(RtcSyncJsonRequest request) {
        // The factory is asked for a data source on every request, and this class keeps none
        // between calls. The request is forwarded without any null check.
        return this.rtcSyncDataSourceFactory.create().syncRtcState(request);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes rtcSyncDataSourceFactory to Parcel
     * @param dest Parcel where rtcSyncDataSourceFactory to write
     * @param flags given flags to write
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The factory is the only state written. The Parcel constructor must read exactly this one
        // value, and the factory must be Parcelable for writeParcelable to accept it.
        dest.writeParcelable(rtcSyncDataSourceFactory, flags);
    }

    protected RtcSyncRepositoryImpl(Parcel in) {
        // Reads back the single value written by writeToParcel, using the factory class's own
        // class loader.
        rtcSyncDataSourceFactory = in.readParcelable(RtcSyncDataSourceFactory.class.getClassLoader());
    }

    /**
     * Android looks this up by the exact name CREATOR, so it must stay public static final.
     */
    public static final Parcelable.Creator<RtcSyncRepositoryImpl> CREATOR = new Parcelable.Creator<RtcSyncRepositoryImpl>() {
        @Override
        public RtcSyncRepositoryImpl createFromParcel(Parcel in) {
            return new RtcSyncRepositoryImpl(in);
        }

        @Override
        public RtcSyncRepositoryImpl[] newArray(int size) {
            return new RtcSyncRepositoryImpl[size];
        }
    };
}

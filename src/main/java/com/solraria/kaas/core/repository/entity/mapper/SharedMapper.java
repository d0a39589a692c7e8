/*
 * Injectable, stateless Parcelable with no mapping methods. Parcelling writes nothing and
 * recreating it from a Parcel reads nothing, so a restored copy is indistinguishable from a newly
 * constructed one.
 */
package com.solraria.kaas.core.repository.entity.mapper;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Singleton;

@Singleton
public class SharedMapper implements Parcelable {

    @javax.inject.Inject
    public SharedMapper() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected SharedMapper(Parcel in) {

    }

    public static final Parcelable.Creator<SharedMapper> CREATOR = new Parcelable.Creator<SharedMapper>() {
        @Override
        public SharedMapper createFromParcel(Parcel source) {
            return new SharedMapper(source);
        }

        @Override
        public SharedMapper[] newArray(int size) {
            return new SharedMapper[size];
        }
    };
}

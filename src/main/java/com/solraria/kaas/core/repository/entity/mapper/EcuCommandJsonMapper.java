/*
 * Converts ECU commands into their JSON request form; the class is Parcelable but carries no
 * state.
 */
package com.solraria.kaas.core.repository.entity.mapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.repository.net.pojo.EcuCommandJson;

import entity.EcuCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class EcuCommandJsonMapper implements Parcelable {

    @javax.inject.Inject
    public EcuCommandJsonMapper() {

    }

    /**
     * Copies only the shared device id and encoded command into each EcuCommandJson, keeping the
     * collection's iteration order. Null elements are dropped, so three inputs with one null give
     * two outputs, and an empty collection gives an empty list. A null collection throws
     * NullPointerException from the loop.
     */
    public static List<EcuCommandJson> toEcuCommandJsons(final Collection<EcuCommand> ecuCommands) {
        List<EcuCommandJson> ecuCommandJsons = new ArrayList<>();
        for (final EcuCommand ecuCommand: ecuCommands) {
            EcuCommandJson model = null;
            if (null != ecuCommand) {
                model = new EcuCommandJson();
                model.setSharedDeviceId(ecuCommand.getSharedDeviceId());
                model.setEncodedCommand(ecuCommand.getEncodedCommand());
            }
            if (null != model) {
                ecuCommandJsons.add(model);
            }
        }
        return ecuCommandJsons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written because the mapper has no fields, and the Parcel constructor reads
     * nothing back to match.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected EcuCommandJsonMapper(Parcel in) {

    }

    public static final Parcelable.Creator<EcuCommandJsonMapper> CREATOR = new Parcelable.Creator<EcuCommandJsonMapper>() {
        @Override
        public EcuCommandJsonMapper createFromParcel(Parcel source) {
            return new EcuCommandJsonMapper(source);
        }
        
        @Override
        public EcuCommandJsonMapper[] newArray(int size) {
            return new EcuCommandJsonMapper[size];
        }
    };
}

/*
 * Turns Credentials into EcuCommand objects by copying the username into the shared device id and
 * the password into the encoded command. The list method drops null entries because toRemote
 * returns null for a null input.
 */
package com.solraria.kaas.core.repository.mapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.Credentials;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Singleton;

import entity.EcuCommand;
import javax.inject.Inject;

@Singleton
public class CoreToRemoteMapper implements Parcelable {

    @Inject
    public CoreToRemoteMapper(){}

    /**
     * The result can be shorter than the input when entries are null. A null collection throws
     * NullPointerException in the for-each loop.
     */
    public List<EcuCommand> toRemoteList(Collection<Credentials> credentialsList){
        List<EcuCommand> commands = new ArrayList<>();
        EcuCommand command;
        for(Credentials credentials: credentialsList){
            command = toRemote(credentials);
            if(command != null){
                commands.add(command);
            }
        }
        return commands;
    }

    public EcuCommand toRemote(Credentials credentials){
        EcuCommand command = null;
        if(credentials != null){
            command = new EcuCommand();
            command.setSharedDeviceId(credentials.getUsername());
            command.setEncodedCommand(credentials.getPassword());
        }
        return command;
    }

    /**
     * Parcel support writes and reads no fields, because the class holds no fields to carry.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected CoreToRemoteMapper(Parcel in) {

    }

    public static final Creator<CoreToRemoteMapper> CREATOR = new Creator<CoreToRemoteMapper>() {
        @Override
        public CoreToRemoteMapper createFromParcel(Parcel source) {
            return new CoreToRemoteMapper(source);
        }

        @Override
        public CoreToRemoteMapper[] newArray(int size) {
            return new CoreToRemoteMapper[size];
        }
    };
}

/*
 * Turns ECU command entities into TokenSession objects, one at a time through a static method or
 * in bulk through an instance method. It is Parcelable but holds no state.
 */
package com.solraria.kaas.core.repository.entity.mapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.solraria.kaas.core.TokenSession;

import entity.EcuCommandEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class ItemMapper implements Parcelable {
    
    @javax.inject.Inject
    public ItemMapper() {
        
    }
    
    /**
     * Returns null for a null entity. Otherwise it fills exactly four TokenSession fields, from
     * the entity's id, shared device id, serial number and encoded message, and sets no others.
     */
    public static TokenSession toItem(final EcuCommandEntity entity) {
        TokenSession core = null;
        if (null != entity) {
            core = new TokenSession();
            core.setStartTime(entity.getId());
            core.setName(entity.getSharedDeviceId());
            core.setEndTime(entity.getSerialNumber());
            core.setToken(entity.getEncodedMessage());
        }
        return core;
    }
    
    /**
     * Skips the nulls that toItem returns, so the result can be shorter than the input: two
     * entities and a null give two sessions. Order follows the collection's iteration, and a null
     * collection throws.
     */
    public List<TokenSession> toItems(final Collection<EcuCommandEntity> entities) {
        List<TokenSession> cores = new ArrayList<>();
        for (final EcuCommandEntity entity: entities) {
            TokenSession model = toItem(entity);
            if (null != model) {
                cores.add(model);
            }
        }
        return cores;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    
    }
    
    protected ItemMapper(Parcel in) {
    
    }
    
    public static final Parcelable.Creator<ItemMapper> CREATOR = new Parcelable.Creator<ItemMapper>() {
        @Override
        public ItemMapper createFromParcel(Parcel source) {
            return new ItemMapper(source);
        }
        
        @Override
        public ItemMapper[] newArray(int size) {
            return new ItemMapper[size];
        }
    };
}

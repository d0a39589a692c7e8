package com.solraria.kaas.core.repository;

import io.reactivex.Flowable;
import io.reactivex.Single;

import android.os.Parcelable;

import com.solraria.kaas.core.TokenSession;

import java.util.List;

/**
 * Parcelable repository contract that returns TokenSession lists, as a Flowable for one vehicle id
 * or as a Single for a list of ids, and can be cleared.
 */
public interface EcuMessageRepository extends Parcelable {

    void clear();

    Flowable<List<TokenSession>> getEcuMessages(String vehicleId);

    Single<List<TokenSession>> getEcuMessages(List<String> vehicleIds);
}

package com.solraria.kaas.core.repository;

import io.reactivex.Single;

import android.os.Parcelable;

import com.solraria.kaas.core.Credentials;

import java.util.List;

/**
 * Parcelable repository contract that sends a list of Credentials, answers with a Single Boolean
 * and can be cleared.
 */
public interface EcuCommandRepository extends Parcelable {

    Single<Boolean> sendEcuCommands(List<Credentials> credentials);

    void clear();
}

package com.solraria.kaas.core.repository.cache;

import Rd.w_2;

import android.os.Parcelable;

import entity.EcuCommand;

import java.util.List;

/**
 * Extends Parcelable, but the shown implementation writes no state and rebuilds its DAO on
 * unparcelling.
 */
public interface EcuMessageStore extends Parcelable {

    w_2<List<EcuCommand>> getAllEcuMessages();

    void deleteAll();

    void insert(EcuCommand... ecuMessages);

    void delete(EcuCommand... ecuMessages);
}

/*
 * Declares storage for EcuCommand rows: read all of them once as a Single, insert or delete any
 * number of rows through varargs, or delete all rows. Implementations are Parcelable.
 */
package com.solraria.kaas.core.repository.cache;

import io.reactivex.Single;

import android.os.Parcelable;

import entity.EcuCommand;

import java.util.List;

public interface EcuMessageStore extends Parcelable {

    Single<List<EcuCommand>> getAllEcuMessages();

    void deleteAll();

    void insert(EcuCommand... ecuMessages);

    void delete(EcuCommand... ecuMessages);
}

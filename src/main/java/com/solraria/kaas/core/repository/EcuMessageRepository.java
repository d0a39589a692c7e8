package com.solraria.kaas.core.repository;

import reactive.ResultStream;
import reactive.SingleResult;

import android.os.Parcelable;

import com.solraria.kaas.core.TokenSession;

import java.util.List;

public interface EcuMessageRepository extends Parcelable {

    void clear();

    /**
     * Stream form for one vehicle; the list overload below emits a single result instead.
     */
    ResultStream<List<TokenSession>> getEcuMessages(String vehicleId);

    SingleResult<List<TokenSession>> getEcuMessages(List<String> vehicleIds);
}

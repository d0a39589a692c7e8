package com.solraria.kaas.core.repository.data.ecu;

import Rd.w_2;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;

import com.solraria.kaas.core.repository.net.RestApi;
import com.solraria.kaas.core.security.core.SecurityCore;

/**
 * The worker that DataInitializer enqueues for both the immediate and the periodic ECU command
 * sync.
 */
public class EcuCommandSyncWorker extends RxWorker {

    @se.a_2
    RestApi restApi;

    @Override
    @NonNull
    public w_2<ListenableWorker.Result> createWork() {
        SecurityCore.initialize(b());
        throw null;
    }

    protected EcuCommandSyncWorker() {
        super(null, null);
    }
}

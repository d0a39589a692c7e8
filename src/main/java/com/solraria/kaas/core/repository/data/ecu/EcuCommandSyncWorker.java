package com.solraria.kaas.core.repository.data.ecu;

import io.reactivex.Single;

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

    @javax.inject.Inject
    RestApi restApi;

    @Override
    @NonNull
    public Single<ListenableWorker.Result> createWork() {
        SecurityCore.initialize(b());
        throw null;
    }

    protected EcuCommandSyncWorker() {
        super(null, null);
    }
}

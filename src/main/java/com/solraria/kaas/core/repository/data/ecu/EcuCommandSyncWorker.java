/*
 * WorkManager worker that initializes SecurityCore and then asks the ECU command repository to
 * send commands, reporting the outcome back to WorkManager. DataInitializer schedules it.
 */
package com.solraria.kaas.core.repository.data.ecu;

import io.reactivex.Single;

import java.util.Collections;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.net.RestApi;
import com.solraria.kaas.core.security.core.SecurityCore;

public class EcuCommandSyncWorker extends RxWorker {

    @javax.inject.Inject
    RestApi restApi;

    /**
     * Any value the send emits becomes success and any error becomes retry. WorkManager then
     * reruns the job later under its backoff policy instead of marking it failed.
     */
    @Override
    @NonNull
    public Single<ListenableWorker.Result> createWork() {
        // Runs before the repository is used, on every execution.
        SecurityCore.initialize(getApplicationContext());
        // An empty list adds no new command, so this sends every command still waiting in the cache.
        return RepositoryFactory.INSTANCE.getEcuCommandRepository()
                .sendEcuCommands(Collections.emptyList())
                .map(sent -> ListenableWorker.Result.success())
                .onErrorReturnItem(ListenableWorker.Result.retry());
    }

    public EcuCommandSyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
}

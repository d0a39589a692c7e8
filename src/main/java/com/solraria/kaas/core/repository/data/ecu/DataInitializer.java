/*
 * Schedules background synchronization of ECU commands through WorkManager, once right away and
 * once as a daily repeating job, each waiting for a connected network. Both run
 * EcuCommandSyncWorker under a unique work name.
 */
package com.solraria.kaas.core.repository.data.ecu;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.solraria.kaas.logging.Plop;

import com.solraria.kaas.core.repository.di.DependencyGraph;

import java.util.concurrent.TimeUnit;

public final class DataInitializer {
    
    @javax.inject.Inject
    Context context;

    private WorkManager workManager = null;
    
    public DataInitializer() {
        // Injection must come first: the dependency graph fills the context field, and without it
        // WorkManager.getInstance would receive a null context.
        DependencyGraph.get().injectDataSource(this);
        
        workManager = WorkManager.getInstance(context);
    }
    
    /**
     * Submits immediate processing of ECU Commands
     */
    public final void runImmediateSync() {
        Plop.d("Running the Ecu Command Synchronization Up Job");
        
        Constraints constraints = (new Constraints.Builder())
                .setRequiredNetworkType(NetworkType.CONNECTED).build();
        
        OneTimeWorkRequest request = (new OneTimeWorkRequest.Builder(EcuCommandSyncWorker.class))
                .setConstraints(constraints)
                .addTag("ECU_COMMAND_SYNCHRO_IMMEDIATE")
                .build();
        
        // REPLACE cancels any pending or running work with this name before enqueuing the new
        // request, so a burst of calls leaves only the last one queued.
        workManager.enqueueUniqueWork("ECU_COMMAND_SYNCHRO_IMMEDIATE", ExistingWorkPolicy.REPLACE, request);
    }
    
    /**
     * Creating and submitting the runner periodic worker
     */
    public final void schedulePeriodicSync() {
        Plop.d("Submitting the Ecu Command Synchronization Up Job");

        Constraints constraints = (new Constraints.Builder())
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        // A one-day period with a three-hour flex places each run in the last three hours of its
        // window, and the first run waits twelve hours. REPLACE at enqueue restarts this whole
        // schedule on every call.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(EcuCommandSyncWorker.class,
                1L,
                TimeUnit.DAYS,
                3L,
                TimeUnit.HOURS)
                .setConstraints(constraints)
                .setInitialDelay(12L, TimeUnit.HOURS)
                .addTag("ECU_COMMAND_PERIODIC_SYNCHRONIZATION")
                .build();

        workManager.enqueueUniquePeriodicWork("ECU_COMMAND_PERIODIC_SYNCHRONIZATION", ExistingPeriodicWorkPolicy.REPLACE, request);

    }
}

/*
 * Declares the entry points of one component: a readiness flag, injection into KaasClient, and the
 * shared RestApi and DefaultChallengeSigner.
 */
package app.di13;

import client.KaasClient;

import challenge.DefaultChallengeSigner;

import com.solraria.kaas.core.repository.net.RestApi;

import javax.inject.Singleton;

@Singleton
public interface AppComponent
{
    boolean isReady();
    void inject(KaasClient library);

    RestApi getRestApi();
    DefaultChallengeSigner getSettings();
}

/*
 * Fetches the customer configuration online and keeps it in the shared states provider. execute
 * calls the configuration repository on the IO dispatcher and parses the reply with
 * parseOnlineResult. When that yields a non-null configuration, execute stores it and reports the
 * step finished. onLeaveStepInAllCases then reads the stored configuration together with the
 * activation service to decide whether to raise the logo message.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl

import com.welnolin.idcheckio.gateway.model.response.CustomerConfiguration
import com.welnolin.idcheckio.gateway.repository.ConfigurationRepository
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.module.EnumModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.EnumMap

/*
  Step to get customer configuration infos online.
 */
class StepGetCustomerConf (
        captureParams: CaptureParams,
        private val statesProvider: IStatesProvider,
        internal val configurationRepository: ConfigurationRepository,
        private val stepFinishedHandler: StepFinishedHandler
) : Step(captureParams) {

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        coroutineScopeProvider.executeSuspended {
            val standardGatewayResponse = withContext(Dispatchers.IO) {
                configurationRepository.getCustomerConfiguration()
            }
            val customerConfiguration = parseOnlineResult<CustomerConfiguration?>(stepFinishedHandler, standardGatewayResponse)
            // A null result leaves the stored configuration untouched and does not call
            // onStepFinished from here.
            customerConfiguration?.let { customer ->
                statesProvider.customerConfiguration = customer
                stepFinishedHandler.onStepFinished()
            }
        }
    }

    /**
     * This reads whatever configuration the states provider currently holds, which is not
     * necessarily one fetched by this step. The logo message is raised only when neither the
     * customer configuration nor the activation service asks to hide the logo.
     */
    override fun onLeaveStepInAllCases() {
        if(!statesProvider.customerConfiguration.hideLogo && !Idcheckio.activationService.hideLogo){
            Idcheckio.msgHandler.raiseMsg(EnumMsg.SHOW_LOGO, null)
        }
    }

    /**
     * This map is built once at construction, unlike StepCreateFile's getter. It requires only the
     * UI module.
     */
    override val moduleRequirements = EnumMap<EnumModule, ModuleRequirement>(EnumModule::class.java).apply {
        put(EnumModule.UI, ModuleRequirement.NEEDED)
    }

    override val requirePipes: Boolean = false
}

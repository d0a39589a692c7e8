/*
 * Base fragment whose viewModelFactory is filled by the SDK app component during onCreate.
 */
package com.welnolin.idcheckio.ips.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welnolin.idcheckio.sdk.component.Idcheckio
import javax.inject.Inject

open class FragmentWithDi : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses must call super.onCreate before reading viewModelFactory, or the lateinit
        // access throws.
        Idcheckio.sdkAppComponent.inject(this)
    }
}

/*
 * Base fragment that reads a CardTheme from the "theme" argument in onCreate and applies it to the
 * root view in onViewCreated.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.utils.extension.applyThemeToCard

/**
 * Fragment with a theme color.
 */
abstract class ThemedFragment : Fragment() {

    protected lateinit var theme: CardTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set, so subclasses must be created with a
        // bundle holding "theme".
        val args = requireArguments()
        theme = args.getSerializable("theme") as CardTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyThemeToCard(theme)
    }
}

/*
 * Shows a cropped image loaded from a file path, with two buttons that report acceptance or
 * rejection through a SuccessOrFailure callback. createFragment builds a new instance that stores
 * the theme and the optional path in its arguments bundle and sets the callback as a plain field.
 * onCreate reads the path back, onCreateView inflates the binding, onViewCreated loads the image
 * and wires the buttons, and onDestroyView drops the binding. Because the callback is not in the
 * bundle, a recreated fragment has it null until the adapter assigns it again, and clicks do
 * nothing meanwhile.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.croppedPicture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkCardCropBinding
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment

import java.io.File

/**
 * Fragment to show cropped picture and associtated validation buttons.
 */
class CroppedPictureFragmentCard : ThemedFragment() {
    /**
     * Kept out of the arguments bundle, so it is lost on recreation; a null value turns both
     * buttons into no-ops through the safe calls below.
     */
    var successOrFailure: SuccessOrFailure? = null
    private var croppedImage: String? = null

    private var _binding: IdcheckioSdkCardCropBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Runs on a throwaway instance and returns a separate new fragment, so the receiver's own
     * fields stay untouched.
     */
    fun createFragment(theme: CardTheme,
                       croppedImage: String?,
                       successOrFailure: SuccessOrFailure): CroppedPictureFragmentCard {
        return (CroppedPictureFragmentCard()).apply {
            arguments = Bundle().apply {
                putSerializable("theme", theme)
                // When the path is null the key is left out, getString in onCreate then returns
                // null, and no image is loaded.
                croppedImage?.let { putString("cropped", it) }
            }
            this.successOrFailure = successOrFailure
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // requireArguments throws IllegalStateException if the fragment was created without
            // arguments.
            croppedImage = requireArguments().getString("cropped")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = IdcheckioSdkCardCropBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        croppedImage?.let {
            val imgFile = File(it)
            // A path that no longer exists leaves the ImageView showing whatever the layout
            // defines.
            if (imgFile.exists()) {
                val myBitmap: Bitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
                binding.idcheckioSdkIvCard.setImageBitmap(myBitmap)
            }
        }

        binding.idcheckioSdkBtnCard.setOnClickListener {
            successOrFailure?.onSuccess()
        }

        binding.idcheckioSdkDeclineBtnCard.setOnClickListener {
            successOrFailure?.onFailure()
        }
    }
}

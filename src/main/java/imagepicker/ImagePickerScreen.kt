package imagepicker

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppTheme
import designsystem.CoreSurface
import dialog2.PermissionDialog
import app.di5.appModule
import logging.Logger as AppLogger
import app.imagepicker2.ImagePickerEvent
import app.imagepicker2.ImagePickerResult
import app.imagepicker2.ImagePickerUiState
import org.kodein.di.compose.rememberViewModel
import org.kodein.di.compose.withDI
import resources.R
import app.files.createImageFile
import app.files.getFileUri
import systembars.SystemBarsAppearance
import systembars.rememberSystemBarsAppearance
import testing.testId
import imagepicker.ui.viewmodel.ImagePickerViewModel
import java.io.File

/**
 * Component part of the Image picker module which provides a component with camera and gallery options.
 *
 * Using the ViewModel part, it will control the status of the permissions for the use of the camera,
 * establish the destination of the captured photograph, request the use of the camera software,
 * and return this file once the photo has been taken. On the other hand, in the case of the gallery,
 * the user request to access this will be controlled and the selected option will be obtained to return it
 *
 * @param onResult Action the image picker will perform once the process has finished.
 * It provides the selected or taken photo file, or null when there is none.
 */
@Composable
fun ImagePickerScreen(
    allowImageCompressionInResult: Boolean,
    onResult: (file: File?) -> Unit,
    allowMimeTypes: String = "image/*",
) {
    // The DI scope supplies the bindings that rememberViewModel uses to build
    // ImagePickerViewModel.
    withDI(appModule) {
        // Get the viewModel
        val viewModel by rememberViewModel<ImagePickerViewModel>()
        // Context used to create the output file and its uri
        val context = LocalContext.current
        // The camera writes into the uri built from this file, and on success the same file is
        // sent in PhotoTaken, so both must be derived from one call to createImageFile.
        val output = remember { context.createImageFile() }
        // This uri is handed to the camera app, which stores the full-size photo there; the camera
        // result itself carries only a success flag.
        val uri = remember(output) { context.getFileUri(output) }

        // Register for the launch of the Camera
        val cameraLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.TakePicture(),
        ) { isSuccess: Boolean ->
            if (isSuccess) {
                // Assign the output file associated with the photo obtained to the function
                viewModel.handleEvent(
                    ImagePickerEvent.OnResultRequestedWithFile(
                        allowImageCompressionInResult = allowImageCompressionInResult,
                        file = output,
                    ),
                )
            } else {
                // Action to perform when the user cancels or there is any error
                AppLogger.log("ImagePickerScreen - Camera shoot failed or cancelled.")
            }
        }

        // Register for the permission request
        val cameraPermissionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                // Update the ViewModel to see the status of permission
                viewModel.handleEvent(ImagePickerEvent.OnPermissionResultRequested(Manifest.permission.CAMERA, isGranted))
                if (isGranted) {
                    // Action to perform when the permission is granted
                    cameraLauncher.launch(uri)
                }
            },
        )
        // Function to request and launch the permission request
        val onRequestCameraPermission = {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }

        // Register to launch the system photo picker
        val galleryLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia(),
            onResult = { contentUri ->
                if (contentUri != null) {
                    // The content uri and the delete flag are passed on, and the ViewModel
                    // produces the file that later arrives in Completed.
                    viewModel.handleEvent(
                        ImagePickerEvent.OnResultRequestedWithUri(
                            allowImageCompressionInResult = allowImageCompressionInResult,
                            uri = contentUri,
                        ),
                    )
                } else {
                    // A null uri means the picker was closed without a choice, so nothing is sent
                    // to the ViewModel.
                    AppLogger.log("ImagePickerScreen - No image selected")
                }
            },
        )
        // Listen and respond to the possible actions of the view model
        LaunchedEffect(viewModel.eventFlow) {
            // The collector lives as long as this LaunchedEffect and restarts only if
            // viewModel.eventFlow returns a different flow instance.
            viewModel.eventFlow.collect { action ->
                when (action) {
                    is ImagePickerResult.DismissWithResult -> {
                        // DismissWithResult carries the final file, and that file is what the caller
                        // receives through onResult.
                        onResult(action.file)
                    }

                    ImagePickerResult.Cancelled, ImagePickerResult.Dismissed -> onResult(null)
                }
            }
        }
        // Container part of the Ui
        ImagePickerContainer(
            onCameraClick = onRequestCameraPermission,
            onGalleryClick = {
                galleryLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.SingleMimeType(allowMimeTypes),
                    ),
                )
            },
        )
        // Show possible dialogs as needed
        ImagePickerDialogs(
            dialogState = viewModel.uiState.collectAsStateWithLifecycle().value,
            onDismiss = { viewModel.handleEvent(ImagePickerEvent.Idle) },
        )
    }
}

@Composable
private fun ImagePickerContainer(
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
) {
    CoreSurface {
        // The outer column is fully transparent (alpha 0), and only the inner column paints the
        // opaque background behind the options.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background.copy(alpha = 0f),
                ),
        ) {
            SystemBarsAppearance(rememberSystemBarsAppearance(), false)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.background,
                    ),
            ) {
                // Show the camera option with the specific click handler
                ImagePickerRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onCameraClick() }
                        .padding(16.dp)
                        .testId("camera"),
                    iconRes = R.drawable.ic_camera,
                    label = stringResource(R.string.image_picker_camera),
                )
                // The 16.dp horizontal inset matches the rows' 16.dp padding, so the divider lines
                // up with the row content.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = AppTheme.colorScheme.outline,
                    thickness = 1.dp,
                )
                // Show the gallery option with the specific click handler
                ImagePickerRow(
                    modifier = Modifier
                        .clickable { onGalleryClick.invoke() }
                        .padding(16.dp)
                        .testId("image_gallery"),
                    iconRes = R.drawable.ic_gallery,
                    label = stringResource(R.string.image_picker_gallery),
                )
            }
        }
    }
}

// Generic picker option
@Composable
private fun ImagePickerRow(
    iconRes: Int,
    label: String,
    modifier: Modifier = Modifier,
) {
    // Centering vertically keeps the 32.dp icon aligned with the single line of label text.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the label next to it already names the
        // option.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = AppTheme.colorScheme.primary,
            modifier = Modifier
                .size(
                    32.dp,
                ),
        )
        // The start padding of 16.dp separates the label from the icon, and fillMaxWidth lets the
        // label take the rest of the row.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            text = label,
            color = AppTheme.colorScheme.onSurface,
            lineHeight = 24.sp,
            style = AppTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun ImagePickerDialogs(
    dialogState: ImagePickerUiState,
    onDismiss: () -> Unit = {},
) {
    CoreSurface {
        // Each permission in permissions shows its own dialog. Only CAMERA is handled,
        // so any other permission in the state throws IllegalArgumentException while composing.
        dialogState.permissions.toList().forEach { permission ->
            when (permission) {
                Manifest.permission.CAMERA -> {
                    CameraPermissionNotGrantedDialog(onDismiss = onDismiss)
                }

                else -> throw IllegalArgumentException("Permission $permission not supported")
            }
        }
    }
}

@Composable
private fun CameraPermissionNotGrantedDialog(
    onDismiss: () -> Unit = {},
) {
    // Confirm and dismiss both send DismissDialog, so either button clears the dialog state in the
    // same way.
    PermissionDialog(false, onConfirm = onDismiss, onDismiss = onDismiss)
}

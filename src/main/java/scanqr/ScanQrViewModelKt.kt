package scanqr

import androidx.compose.runtime.Composable
import app.scanqr2.ScanQrViewModel
import org.kodein.di.compose.viewmodel.rememberViewModel

/** The QR button's view model, from the container that DiProvider gives. */
@Composable
internal fun rememberScanQrViewModel(): ScanQrViewModel {
    val viewModel by rememberViewModel<ScanQrViewModel>()
    return viewModel
}

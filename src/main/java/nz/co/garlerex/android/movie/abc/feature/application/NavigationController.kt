package nz.co.garlerex.android.movie.abc.feature.application

import io.reactivex.Single

interface NavigationController {
    /**
     * Opens the barcode scanner and gives the scanned text.
     */
    fun showBarcodeScanner(): Single<String>
}

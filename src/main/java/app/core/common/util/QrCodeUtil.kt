package app.core.common.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * QR codes as square bitmaps, through ZXing.
 */
object QrCodeUtil {
    @JvmStatic
    fun createQrCode(content: String, size: Int): Bitmap {
        val asked = maxOf(size, 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, asked, asked, mapOf(EncodeHintType.MARGIN to 1))
        // ZXing's matrix is never smaller than the code itself (a view not yet laid out asks for 0)
        val side = matrix.width
        val pixels = IntArray(side * side) { if (matrix[it % side, it / side]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888)
    }
}

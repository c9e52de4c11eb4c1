package br.com.norvolin.genericos.util

import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView

/**
 * Writes the title of a ClubGas screen's toolbar in the given font (the default font when null).
 */
@JvmName("formatarToolbarClubGasTexto")
fun AppCompatTextView.formatarToolbarClubGas(titulo: String, fonte: Typeface?) {
    text = titulo
    typeface = fonte
}

fun formatarToolbarClubGas(tv: AppCompatTextView, titulo: String, fonte: Typeface?) {
    tv.formatarToolbarClubGas(titulo, fonte)
}

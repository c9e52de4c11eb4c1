/*
 * Fills a station's detail screen from the Posto in the intent extra "postoSelecionado" and styles
 * the toolbar and route button with corPrimaria. A tap on botaoComoChegar opens a Google Maps
 * directions URL, through an ACTION_VIEW intent, from the LatLng in "latLngUsuario" to the
 * station's coordinates. All set-up runs inside one try, so an exception such as a missing or
 * wrongly typed extra is only printed, and the screen stays as far as it got.
 */
package br.com.norvolin.moduloclubgas.controller

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import br.com.norvolin.genericos.controllers.BaseActivity
import br.com.norvolin.genericos.util.formatarToolbarClubGas
import br.com.norvolin.moduloclubgas.R
import br.com.norvolin.moduloclubgas.databinding.ActivityDetalhesPostoClubgasBinding
import br.com.norvolin.moduloclubgas.objetodominio.Posto
import com.google.android.gms.maps.model.LatLng

/**
 * A station chosen in the list: its name, flag, address, distance and the prices of its fuels at
 * the pump and with ClubGas; "Como chegar" opens the route from the member's position to it.
 */
class DetalhesPostoActivity : BaseActivity() {

    /**
     * Inflated on first access, which happens at setContentView, so binding.root becomes the
     * content view.
     */
    private val binding: ActivityDetalhesPostoClubgasBinding by lazy {
        ActivityDetalhesPostoClubgasBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            window.statusBarColor = corPrimaria

            val posto = intent.getSerializableExtra("postoSelecionado") as Posto
            val latLngUsuario = intent.getParcelableExtra<LatLng>("latLngUsuario")

            formatarToolbarClubGas(
                findViewById<AppCompatTextView>(R.id.text_title_activity), "Posto",
                ResourcesCompat.getFont(applicationContext, R.font.roboto_medium)
            )
            findViewById<Toolbar>(R.id.toolbar).run {
                setSupportActionBar(this)
                navigationIcon = AppCompatResources.getDrawable(this@DetalhesPostoActivity, R.drawable.icone_voltar)
                // The back arrow goes through onBackPressedDispatcher, so registered back
                // callbacks run as they would for the system back.
                setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
                setBackgroundColor(corPrimaria)
            }

            binding.textoNomePostoDetalhes.text = posto.nome
            binding.textoBandeiraPostoDetalhes.text = posto.bandeira
            binding.textoEnderecoPostoDetalhes.text = "${posto.endereco} - ${posto.cidade}"
            binding.textoDistanciaPostoDetalhes.text = String.format("%.1f km de você", posto.distancia)
            // Builds one line per fuel, joined by newlines: two fuels give "nome: R$preco |
            // ClubGas: R$precoClubGas" twice. An empty list leaves the text empty.
            binding.textoCombustiveisPosto.text = posto.combustiveis.joinToString("\n") {
                "${it.nome}: R$${it.preco} | ClubGas: R$${it.precoClubGas}"
            }
            // mutate keeps the tint from reaching other views that share this background's
            // drawable state.
            binding.botaoComoChegar.background.mutate().setTint(corPrimaria)
            binding.botaoComoChegar.setOnClickListener {
                // The URL is built at tap time from the values read in onCreate.
                val rota = "https://www.google.com/maps/dir/?api=1&origin=${latLngUsuario?.latitude},${latLngUsuario?.longitude}" +
                        "&destination=${posto.latitude},${posto.longitude}"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rota)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

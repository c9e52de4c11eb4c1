/*
 * Builds the details of one workshop in onCreate from two intent extras: the workshop as JSON and
 * its location points as strings. The four points are parsed into pontos. possuiPonto then decides
 * from them whether to show the distance and the route button. The route button opens a maps
 * directions URL that obterLinkRota builds from the same points, using the member's position as
 * origin only when it is known.
 */
package br.com.norvolin.modulooficina.controllers;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulooficina.R;
import br.com.norvolin.modulooficina.objetodominio.ClasseOficina;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * A workshop ("Oficina", JSON) with the distance between the member and it and the route to it
 * from the points of "PontosLocalizacao" (member lat, lon, workshop lat, lon; 0.0 = unknown).
 */
public class DetalhesOficinaActivity extends BaseActivity {

    private ClasseOficina oficina;
    /**
     * Indexes 0 and 1 are the member's latitude and longitude, 2 and 3 the workshop's; a pair of
     * zeros means that point is unknown.
     */
    private double[] pontos = new double[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_oficina);
        getWindow().setStatusBarColor(corPrimaria);
        oficina = new Gson().fromJson(getIntent().getStringExtra("Oficina"), ClasseOficina.class);
        String[] pontosLocalizacao = getIntent().getStringArrayExtra("PontosLocalizacao");
        // "PontosLocalizacao" must hold at least four numeric strings; a missing extra, a shorter
        // array or a non-number throws here.
        for (int i = 0; i < 4; i++) pontos[i] = Double.parseDouble(pontosLocalizacao[i]);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((AppCompatTextView) findViewById(R.id.text_title_activity)).setText(oficina.getNome());
        findViewById(R.id.botaoCustomizavelToolbarSimples).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.icone_voltar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);

        if (oficina.getFoto() != null) {
            // The photo arrives as Base64 text; with no photo, the image keeps whatever the layout
            // set.
            byte[] foto = Base64.decode(oficina.getFoto(), Base64.DEFAULT);
            ((AppCompatImageView) findViewById(R.id.imagemDetalhesOficina)).setImageBitmap(BitmapFactory.decodeByteArray(foto, 0, foto.length));
        }
        ((AppCompatTextView) findViewById(R.id.textoNomeDetalhesOficina)).setText(oficina.getNome());
        ((AppCompatTextView) findViewById(R.id.textoEnderecoDetalhesOficina)).setText(
                String.format("%s - %s/%s", oficina.getEndereco(), oficina.getCidade(), oficina.getEstado()));
        AppCompatTextView textoTelefone = findViewById(R.id.textoTelefoneDetalhesOficina);
        textoTelefone.setText(oficina.getTelefone());
        textoTelefone.setOnClickListener(v -> UtilsMobile.mostrarAlertaFazerLigacao(oficina.getTelefone(), this));

        AppCompatTextView textoDistancia = findViewById(R.id.textoDistanciaDetalhesOficina);
        if (possuiPonto(0) && possuiPonto(2)) {
            float[] distancia = new float[1];
            Location.distanceBetween(pontos[0], pontos[1], pontos[2], pontos[3], distancia);
            // distanceBetween gives meters. For example, 2345 m becomes 2.345 km, shown as "2.3 km
            // de você" with the decimal separator of the device's locale.
            textoDistancia.setText(String.format(Locale.getDefault(), "%.1f km de você", distancia[0] / 1000));
        } else {
            textoDistancia.setVisibility(View.GONE);
        }
        View botaoComoChegar = findViewById(R.id.botaoComoChegarOficina);
        botaoComoChegar.getBackground().mutate().setTint(corPrimaria);
        // Only the workshop's point is needed for the route, since an unknown origin is left out
        // of the link.
        botaoComoChegar.setVisibility(possuiPonto(2) ? View.VISIBLE : View.GONE);
        botaoComoChegar.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(obterLinkRota()))));
    }

    private boolean possuiPonto(int indice) {
        // A point counts as known when either coordinate is non-zero, so a point on the equator
        // with its longitude set still counts.
        return pontos[indice] != 0.0 || pontos[indice + 1] != 0.0;
    }

    /** Directions in the maps app to the workshop, from the member's position when it is known. */
    private String obterLinkRota() {
        // With the member at -23.5, -46.6, the origin part is "&origin=-23.5,-46.6"; when the
        // member's point is unknown, it is empty and no origin is sent.
        String origem = possuiPonto(0) ? "&origin=" + pontos[0] + "," + pontos[1] : "";
        return "https://www.google.com/maps/dir/?api=1" + origem + "&destination=" + pontos[2] + "," + pontos[3];
    }
}

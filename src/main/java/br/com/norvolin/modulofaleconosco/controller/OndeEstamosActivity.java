/*
 * Reuses the whole contacts screen from its parent. It then reveals the map button, tints it, and
 * points it at a geo query, and it replaces the title with a fixed string.
 */
package br.com.norvolin.modulofaleconosco.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import br.com.norvolin.modulofaleconosco.R;

/**
 * Where the association is: its contacts and its place in the maps app, found by its name.
 */
public class OndeEstamosActivity extends FaleConoscoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View botaoMapa = findViewById(R.id.botaoMapaFaleConosco);
        botaoMapa.setVisibility(View.VISIBLE);
        botaoMapa.getBackground().mutate().setTint(corPrimaria);
        // Uses the first entry of the CODIGO_DESCRICAO array. Uri.encode escapes it for the query,
        // so a space becomes "%20".
        String nomeAssociacao = getResources().getStringArray(R.array.CODIGO_DESCRICAO)[0];
        botaoMapa.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(nomeAssociacao)))));
    }

    /**
     * This override ignores the module description that the parent would read from the
     * association.
     */
    @Override
    protected String obterTitulo() {
        return getString(R.string.titulo_activity_onde_estamos);
    }
}

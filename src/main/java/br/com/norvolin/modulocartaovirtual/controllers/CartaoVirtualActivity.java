/*
 * Shows the virtual card for the vehicle passed as the serialised extra "Veiculo". onCreate builds
 * two pages, each a title and a text. The first comes from the logged member and the association
 * stored in Globals, the second from the vehicle. A PagerAdapter inflates one card layout per page
 * in the primary colour. The rotate button switches the requested orientation between landscape
 * and portrait.
 */
package br.com.norvolin.modulocartaovirtual.controllers;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulocartaovirtual.R;
import br.com.norvolin.modulocartaovirtual.databinding.ActivityCartaoVirtualBinding;

/**
 * The virtual member card of one vehicle ("Veiculo"): front (member) and back (vehicle) in a
 * pager; the rotate button turns the screen between portrait and landscape.
 */
public class CartaoVirtualActivity extends BaseActivity {

    private ActivityCartaoVirtualBinding binding;
    /**
     * Two rows of {title, body}. Row 0 is the member side and row 1 the vehicle side, and the
     * adapter reads them by position.
     */
    private String[][] paginas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCartaoVirtualBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        CartaoVirtualSelecaoPlacaActivity.configurarToolbar(this, (Toolbar) binding.toolbarCartaoVirtual,
                getString(R.string.titulo_activity_cartao_virtual));

        Globals globals = new Globals(this);
        ClasseAssociado associado = globals.consultarDadosUsuario();
        ClasseAssociacao associacao = globals.consultarDadosAssociacao();
        ClasseVeiculo veiculo = (ClasseVeiculo) getIntent().getSerializableExtra("Veiculo");
        // The name goes through refatorarPrimeiraLetraMaiuscula and the CPF through cpfCNPJMask.
        // The vehicle text puts brand, model and model year on one line, followed by the status
        // and the assistance phone.
        paginas = new String[][]{
                {UtilsMobile.refatorarPrimeiraLetraMaiuscula(associado.getNome()),
                        "CPF: " + UtilsMobile.cpfCNPJMask(associado.getCpf()) + "\nContato: " + associacao.getTelefoneAssociacao()},
                {veiculo.getPlaca(),
                        String.format("Veículo: %s %s %s\nSituação: %s\nAssistência 24h: %s", veiculo.getMarca(), veiculo.getModelo(),
                                veiculo.getAno_modelo(), veiculo.getSituacao(), associacao.getTelefoneAssistencia())}};

        binding.viewPagerCartao.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paginas.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page is inflated without attaching and then added once by hand, because
                // instantiateItem must add the view itself and return the key for that page.
                View pagina = getLayoutInflater().inflate(R.layout.item_pagina_cartao_virtual, container, false);
                pagina.setBackgroundColor(corPrimaria);
                ((AppCompatTextView) pagina.findViewById(R.id.textoTituloCartaoVirtual)).setText(paginas[position][0]);
                ((AppCompatTextView) pagina.findViewById(R.id.textoDadosCartaoVirtual)).setText(paginas[position][1]);
                container.addView(pagina);
                return pagina;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key returned by instantiateItem is the page view itself, so it can be
                // removed from the container directly.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page view and its key are the same object, so an identity check is the
                // match.
                return view == object;
            }
        });
        binding.botaoRotacionarCartao.getBackground().mutate().setTint(corPrimaria);
        // Any orientation other than landscape counts as portrait here, so the first tap from an
        // unspecified orientation switches to landscape.
        binding.botaoRotacionarCartao.setOnClickListener(v -> setRequestedOrientation(
                getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
    }
}

/*
 * Runs the first-launch welcome carousel: six pages built from string and image resources in a
 * horizontal RecyclerView. The list snaps one page at a time and shows a circular page indicator.
 * The scroll listener tracks the current page index, which sets both the button's look and what a
 * tap does. A tap on the last page records that the first access is done, opens the login splash
 * screen and closes this one.
 */
package br.com.norvolin.modulologin.controllers;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.IndicadorDecoracaoCircular;
import br.com.norvolin.modulologin.R;
import br.com.norvolin.modulologin.adapter.AdapterBoasVindas;
import br.com.norvolin.modulologin.databinding.ActivityBoasVindasBinding;
import br.com.norvolin.modulologin.dominio.ClasseDominioBoasVindas;
import br.com.norvolin.moduloprincipal.controllers.SnapHelperOneByOne;

import java.util.ArrayList;
import java.util.List;

public class BoasVindasActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Six welcome pages, filled once before the adapter is created.
     */
    private List<ClasseDominioBoasVindas> listaClasseBoasVindas;
    private AdapterBoasVindas adapterBoasVindas;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private ActivityBoasVindasBinding binding;
    private LinearSnapHelper linearSnapHelper;
    /**
     * Index of the first visible page, updated only from onScrolled; 5 is the last page.
     */
    private int posicaoAtual = 0;
    private Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);

            binding = ActivityBoasVindasBinding.inflate(getLayoutInflater());
            getWindow().setStatusBarColor(corPrimaria);
            setContentView(binding.getRoot());

            globals = new Globals(this);

            listaClasseBoasVindas = new ArrayList<>();

            configurarListaClasseBoasVindas();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs titles, messages and images by index for pages 0 to 5, so each resource array must
     * hold at least six entries. A shorter array throws before configurarLayout runs, which leaves
     * the screen without a list.
     */
    private void configurarListaClasseBoasVindas() {

        try {

            String[] arrayStringTitulosBoasVindas = getResources().getStringArray(R.array.texto_titulos_boas_vindas);
            String[] arrayStringMensagensBoasVindas = getResources().getStringArray(R.array.texto_mensagens_boas_vindas);

            // The third message names the contact module from the association data; if that lookup
            // fails, the default text from resources stays.
            try {
                String descricaoAppModuloFaleConosco = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FALE_CONOSCO_PADRAO().DescricaoApp;
                arrayStringMensagensBoasVindas[2] = String.format("Para estar por dentro das novidades, nos conectar de forma virtual ou presencial acesse o “%s”.", descricaoAppModuloFaleConosco);
            } catch (Exception e) {
                e.printStackTrace();
            }

            TypedArray arrayIdentificadorImagemBoasVindas = getResources().obtainTypedArray(R.array.imagens_boas_vindas);

            for (int i = 0; i < 6; i++) {
                ClasseDominioBoasVindas novaClasseBoasVindas = new ClasseDominioBoasVindas();
                // -1 is the fallback when the entry is not a resource.
                novaClasseBoasVindas.setImagemBoasVindasID(arrayIdentificadorImagemBoasVindas.getResourceId(i, -1));
                novaClasseBoasVindas.setTextoTituloBoasVindas(arrayStringTitulosBoasVindas[i]);
                novaClasseBoasVindas.setTextoMensagemBoasVindas(arrayStringMensagensBoasVindas[i]);
                listaClasseBoasVindas.add(novaClasseBoasVindas);
            }

            configurarLayout();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the carousel: horizontal layout, one-page snapping, the indicator decoration, the
     * adapter over the prepared list and the scroll listener.
     */
    private void configurarLayout() {

        try {
            binding.botaoProximo.setOnClickListener(this);

            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            binding.recyclerBoasVindas.setLayoutManager(linearLayoutManager);

            itemDecoration = new IndicadorDecoracaoCircular(this);

            linearSnapHelper = new SnapHelperOneByOne();
            linearSnapHelper.attachToRecyclerView(binding.recyclerBoasVindas);

            binding.recyclerBoasVindas.addItemDecoration(itemDecoration);

            adapterBoasVindas = new AdapterBoasVindas(this, listaClasseBoasVindas);
            binding.recyclerBoasVindas.setAdapter(adapterBoasVindas);

            binding.constraintBotaoProximo.getBackground().mutate().setTint(corPrimaria);

            binding.recyclerBoasVindas.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // During a smooth scroll this is the leftmost partly visible page, so the
                    // index can lag behind the target until the snap settles.
                    posicaoAtual = linearLayoutManager.findFirstVisibleItemPosition();
                    // True only on the last page, which is index 5 with six pages.
                    atualizarBotao(listaClasseBoasVindas.size() - 1 == posicaoAtual);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //VERIFICA SE EH O ULTIMO ITEM PARA FAZER ATUALIZACOES DE LAYOUT NO BOTAO (CONTINUAR)
    public void atualizarBotao(boolean isUltimaPagina) {
        try {
            if (isUltimaPagina) {
                binding.botaoProximo.setText("Continuar");
                binding.botaoProximo.setTextColor(getResources().getColor(R.color.cor_branca, null));
                binding.botaoProximo.setBackground(AppCompatResources.getDrawable(this, R.drawable.botao_arredondado_primario));
                // mutate gives this button its own drawable state, so the tint does not spread to
                // other views using the same drawable.
                binding.botaoProximo.getBackground().mutate().setTint(corPrimaria);
            } else {
                binding.botaoProximo.setText("Próximo");
                binding.botaoProximo.setTextColor(corPrimaria);
                binding.botaoProximo.setBackground(AppCompatResources.getDrawable(this, R.drawable.borda_arredondada_fundo_branco_padrao));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //ABRIR A TELA DE LOGIN NO APLICATIVO
    public void abrirTelaLogin() {
        try {
            startActivity(new Intent(this, SplashLoginActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the last page a tap ends onboarding; on earlier pages it scrolls one page ahead, from
     * index 2 to 3 for example. Both checks compare against the literal 5, not the list size.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == binding.botaoProximo.getId()) {
                if (posicaoAtual == 5) {
                    // Saves that onboarding has been seen, and finish keeps this screen off the
                    // back stack after the login screen opens.
                    globals.gravarPrimeiroAcesso(false);
                    abrirTelaLogin();
                    finish();
                } else if (posicaoAtual < 5) {
                    binding.recyclerBoasVindas.smoothScrollToPosition(posicaoAtual + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

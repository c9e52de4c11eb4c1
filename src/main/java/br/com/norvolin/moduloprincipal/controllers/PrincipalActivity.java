/*
 * The home screen, which wires its toolbar, stories strip and services grid onto the side menu
 * that MenuLateralActivity builds. configurarMenuLateral runs before the screen's own setup
 * because that setup reads _globals and uses the same module list as the menu. A story's result
 * comes back through onActivityResult as a label, and abrirTelaDestino maps it to a Controlador
 * method. Both grid taps and stories end in abrirModulo, so they share its alert, logout and
 * club-login handling.
 */
package br.com.norvolin.moduloprincipal.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.objetodominio.ClasseDestaque;
import br.com.norvolin.moduloprincipal.R;
import br.com.norvolin.moduloprincipal.adapters.AdapterServicos;
import br.com.norvolin.moduloprincipal.adapters.AdapterStories;
import br.com.norvolin.modulopushnotification.controllers.NotificacoesActivity;

/**
 * The home, reached after a successful login: the stories strip of the association's banners, the
 * grid of highlights (one per module of the association) and the side menu; every highlight and
 * story opens its module through Controlador.
 */
public class PrincipalActivity extends MenuLateralActivity {

    /**
     * Compared against the result code, not the request code. The stories screen must therefore
     * finish with 20 as its result and put the destination label in the data Uri.
     */
    private static final int RESULT_STORIES = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        getWindow().setStatusBarColor(corPrimaria);

        // Must come first: it creates _globals and controlador, which configurarComponentesTela
        // and the click handlers use.
        configurarMenuLateral();
        configurarComponentesTela();
    }

    private void configurarComponentesTela() {
        try {
            findViewById(R.id.constraintToolbarPrincipal).setBackgroundColor(corPrimaria);
            findViewById(R.id.botaoMenuLateral).setOnClickListener(v -> abrirMenuLateral());
            findViewById(R.id.botaoNotificacoes).setOnClickListener(v -> startActivity(new Intent(this, NotificacoesActivity.class)));
            ClasseAssociado associado = _globals.consultarDadosUsuario();
            // Only the first word of the name, up to the first space, is greeted. A missing or
            // empty name keeps the layout's own greeting text.
            if (associado != null && !TextUtils.isEmpty(associado.getNome())) {
                ((AppCompatTextView) findViewById(R.id.textoBoasVindasPrincipal)).setText(String.format("Olá, %s", associado.getNome().split(" ")[0]));
            }

            RecyclerView recyclerStories = findViewById(R.id.recyclerStoriesPrincipal);
            // A horizontal strip, not reversed, with banners in list order.
            recyclerStories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerStories.setAdapter(new AdapterStories(this, _globals.consultarDadosAssociacao().getListaBanners()));

            RecyclerView recyclerServicos = findViewById(R.id.recyclerServicos);
            // Three highlights per row.
            recyclerServicos.setLayoutManager(new GridLayoutManager(this, 3));
            // The same listarModulosAssociacao list as the side menu, so the grid and the menu
            // offer the same modules.
            recyclerServicos.setAdapter(new AdapterServicos(listarModulosAssociacao(), this, recyclerServicos));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void abrirServicoSelecionado(ClasseDestaque destaque) {
        abrirModulo(controlador.moduloServico(destaque), destaque.getDescricao());
    }

    /**
     * posicao is the index of the tapped banner; the screen slides up over the home, which stays
     * still.
     */
    public void mostrarDetalhesStories(int posicao) {
        startActivityForResult(new Intent(this, StoriesActivity.class).putExtra("posicao", posicao), RESULT_STORIES);
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or a result without a data Uri, opens nothing.
        if (resultCode == RESULT_STORIES && data != null && data.getData() != null) {
            abrirTelaDestino(data.getData().toString());
        }
    }

    /** A story's TelaDestino label → its module; "INATIVO" (story closed) opens nothing. */
    private void abrirTelaDestino(String telaDestino) {
        // Labels must match exactly, accents and spaces included. "Adesão" and "Cotação" both open
        // online membership. The label is passed on as the title used by the "not available"
        // alert.
        switch (telaDestino) {
            case "Adesão":
            case "Cotação":
                abrirModulo(controlador.moduloAdesaoOnline(), telaDestino);
                break;
            case "Assistência":
                abrirModulo(controlador.moduloAssistencia(), telaDestino);
                break;
            case "Benefícios":
                abrirModulo(controlador.moduloBeneficios(), telaDestino);
                break;
            case "Conheça Associação":
                abrirModulo(controlador.moduloSobreAssociacao(), telaDestino);
                break;
            case "Eventos":
                abrirModulo(controlador.moduloEvento(), telaDestino);
                break;
            case "Financeiro":
                abrirModulo(controlador.moduloFinanceiro(), telaDestino);
                break;
            case "Indicação":
                abrirModulo(controlador.moduloConvideAmigo(), telaDestino);
                break;
            case "Oficinas":
                abrirModulo(controlador.moduloOficinas(), telaDestino);
                break;
            case "OndeEstamos":
                abrirModulo(controlador.moduloOndeEstamos(), telaDestino);
                break;
            case "Promoção":
                abrirModulo(controlador.moduloPromocao(), telaDestino);
                break;
            case "Rastreamento":
                abrirModulo(controlador.moduloRastreamento(), telaDestino);
                break;
            case "Clube de Descontos":
                abrirModulo(controlador.moduloClubeDeDesconto(), telaDestino);
                break;
            case "Chat":
                abrirModulo(controlador.moduloChatOnline(), telaDestino);
                break;
            // Unknown labels are also ignored, not only "INATIVO".
            default:
                break;
        }
    }
}

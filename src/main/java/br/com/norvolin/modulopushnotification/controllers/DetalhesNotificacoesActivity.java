/*
 * Shows one saved push message passed in as a Serializable extra: its title, text, date and time,
 * and an optional picture loaded with Picasso. Opening the screen marks that message as viewed by
 * rewriting the stored list in Globals. A "see more" button maps the message's destination label
 * to a module intent obtained from Controlador. The button is hidden for a logged-out user or when
 * there is no destination.
 */
package br.com.norvolin.modulopushnotification.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.moduloprincipal.controllers.MenuLateralActivity;
import br.com.norvolin.genericos.dto.MensagemNotificacaoPush;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulopushnotification.R;
import br.com.norvolin.modulopushnotification.databinding.ActivityDetalhesNotificacoesBinding;

import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

public class DetalhesNotificacoesActivity extends MenuLateralActivity {

    private ActivityDetalhesNotificacoesBinding binding;
    /**
     * Stays null when the intent lacks the extra. In that case configurarLayout throws at its
     * first use, and its catch skips the rest of the setup.
     */
    private MensagemNotificacaoPush mensagemNotificacaoPushSelecionada;
    private Toolbar toolbar;
    private AppCompatTextView textoTituloActivity;
    private LinearLayoutCompat toolbarNotificacoes;
    private Controlador controlador;
    /**
     * Built only when the message has an image URL, and shut down in onDestroy.
     */
    private Picasso picasso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            binding = ActivityDetalhesNotificacoesBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);
            controlador = new Controlador(DetalhesNotificacoesActivity.this);
            if (getIntent().hasExtra("mensagemNotificacaoPush"))
                mensagemNotificacaoPushSelecionada = (MensagemNotificacaoPush) getIntent().getSerializableExtra("mensagemNotificacaoPush");

            // Both steps need the selected message, so they run after the extra is read.
            configurarLayout();
            configurarNotificacaoVisualizada();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Only a Builder-made instance can be shut down, unlike Picasso's shared singleton. The
        // null check covers messages without an image, where none was built.
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
        }
        super.onDestroy();
    }

    private void configurarLayout() {
        try {
            toolbar = findViewById(R.id.toolbar_modal);
            textoTituloActivity = findViewById(R.id.text_title_activity_modal);
            toolbarNotificacoes = findViewById(R.id.toolbarDetalhesNotificacoes);

            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(corPrimaria);
            toolbarNotificacoes.setBackgroundColor(corPrimaria);
            textoTituloActivity.setText("Detalhe da Notificação");
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener((view) -> onBackPressed());

            binding.textoTituloDetalheNotificacao.setText(mensagemNotificacaoPushSelecionada.getTitulo());
            binding.textoDescricaoDetalheNotificacao.setText(mensagemNotificacaoPushSelecionada.getMensagem());
            binding.textoDataHoraDetalheNotificacao.setText(String.format("%s às %s", mensagemNotificacaoPushSelecionada.getData(), mensagemNotificacaoPushSelecionada.getHora()));

            // The button stays visible only for a logged-in user and a non-empty destination,
            // which also keeps a null label away from the switch in
            // abrirModuloAcaoTelaDestinoPush.
            if (!new Globals(this).isUsuarioLogado() || TextUtils.isEmpty(mensagemNotificacaoPushSelecionada.getTelaDestino())) {
                binding.botaoVerMaisNotificacao.setVisibility(View.GONE);
            }
            // mutate gives this button its own copy of the background, so the tint doesn't spread
            // to other views sharing the drawable.
            binding.botaoVerMaisNotificacao.getBackground().mutate().setTint(corPrimaria);
            binding.botaoVerMaisNotificacao.setOnClickListener(view -> abrirModuloAcaoTelaDestinoPush(mensagemNotificacaoPushSelecionada.getTelaDestino()));

            // A message without a picture has an empty image URL, and the image is hidden.
            if (TextUtils.isEmpty(mensagemNotificacaoPushSelecionada.getUrlImagem().trim())) {
                binding.imagemNotificacao.setVisibility(View.GONE);
            } else {
                // The listener only prints Picasso load errors. Visibility is decided by the
                // Callback passed to into.
                picasso = new Picasso.Builder(this).listener((picasso1, uri, e) -> e.printStackTrace()).build();

                picasso.load(mensagemNotificacaoPushSelecionada.getUrlImagem())
                        .into(binding.imagemNotificacao, new Callback() {
                            @Override
                            public void onSuccess() {
                                try {
                                    binding.imagemNotificacao.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Exception e) {
                                try {
                                    // A failed load hides the image view. If even that throws,
                                    // both exceptions are printed.
                                    binding.imagemNotificacao.setVisibility(View.GONE);
                                } catch (Exception err){
                                    e.printStackTrace();
                                    err.printStackTrace();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the stored list, sets the viewed flag on the element whose id equals the selected one,
     * and writes the whole list back. With no match, the list is re-saved unchanged. The
     * fixed-size list from Arrays.asList is fine here because elements are only changed, never
     * added.
     */
    private void configurarNotificacaoVisualizada() {
        try {
            Globals globals = new Globals(this);
            Gson gson = new Gson();
            List<MensagemNotificacaoPush> listaMensagensNotificacaoPush = Arrays.asList(gson.fromJson(globals.consultarNotificacoesPush(), MensagemNotificacaoPush[].class));
            // Matching stops at the first equal id.
            for (MensagemNotificacaoPush m : listaMensagensNotificacaoPush) {
                if (mensagemNotificacaoPushSelecionada.getId().equals(m.getId())) {
                    m.setMensagemVisualizada(true);
                    break;
                }
            }
            globals.gravarNotificacaoPush(gson.toJson(listaMensagensNotificacaoPush));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two steps: the label is mapped to a number, then the number to a Controlador
     * intent. For example, "Chat" gives 13, which opens moduloChatOnline. An unknown label keeps
     * -1 and reaches the default alert.
     */
    private void abrirModuloAcaoTelaDestinoPush(String telaDestinoPush) {
        try {
            int tela = -1;

            switch (telaDestinoPush) {
                case "Rastreamento":
                    tela = 11;
                    break;
                case "Cotação":
                    tela = 1;
                    break;
                case "Conheça Associação":
                    tela = 4;
                    break;
                case "Benefícios":
                    tela = 3;
                    break;
                case "Promoção":
                    tela = 10;
                    break;
                case "Oficinas":
                    tela = 8;
                    break;
                case "OndeEstamos":
                    tela = 9;
                    break;
                case "Clube de Descontos":
                    tela = 12;
                    break;
                case "Chat":
                    tela = 13;
                    break;
                case "Financeiro":
                    tela = 6;
                    break;
                case "Eventos":
                    tela = 5;
                    break;
                case "Indicação":
                    tela = 7;
                    break;
                case "Assistência":
                    tela = 2;
                    break;
                case "Adesão":
                    tela = 0;
                    break;
            }

            switch (tela) {
                // Both "Adesão" (0) and "Cotação" (1) open moduloAdesaoOnline.
                case 0:
                    abrirModuloDestino(controlador.moduloAdesaoOnline(), telaDestinoPush);
                    break;
                case 1:
                    abrirModuloDestino(controlador.moduloAdesaoOnline(), telaDestinoPush);
                    break;
                case 2:
                    abrirModuloDestino(controlador.moduloAssistencia(), telaDestinoPush);
                    break;
                case 3:
                    abrirModuloDestino(controlador.moduloBeneficios(), telaDestinoPush);
                    break;
                case 4:
                    abrirModuloDestino(controlador.moduloSobreAssociacao(), telaDestinoPush);
                    break;
                case 5:
                    abrirModuloDestino(controlador.moduloEvento(), telaDestinoPush);
                    break;
                case 6:
                    abrirModuloDestino(controlador.moduloFinanceiro(), telaDestinoPush);
                    break;
                case 7:
                    abrirModuloDestino(controlador.moduloConvideAmigo(), telaDestinoPush);
                    break;
                case 8:
                    abrirModuloDestino(controlador.moduloOficinas(), telaDestinoPush);
                    break;
                case 9:
                    abrirModuloDestino(controlador.moduloOndeEstamos(), telaDestinoPush);
                    break;
                case 10:
                    abrirModuloDestino(controlador.moduloPromocao(), telaDestinoPush);
                    break;
                case 11:
                    abrirModuloDestino(controlador.moduloRastreamento(), telaDestinoPush);
                    break;
                case 12:
                    abrirModuloDestino(controlador.moduloClubeDeDesconto(), telaDestinoPush);
                    break;
                case 13:
                    abrirModuloDestino(controlador.moduloChatOnline(), telaDestinoPush);
                    break;
                default:
                    UtilsMobile.apresentarAlertaNaoPossuiModulo(this, String.format("Tela destino %s", telaDestinoPush));
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the intent only when it has no action. An intent carrying an action gets the same
     * "module not available" alert as an unknown label.
     */
    private void abrirModuloDestino(Intent intent, String telaDestinoPush) {
        try {
            if (intent.getAction() == null) {
                startActivity(intent);
            } else {
                UtilsMobile.apresentarAlertaNaoPossuiModulo(this, String.format("Tela destino %s", telaDestinoPush));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

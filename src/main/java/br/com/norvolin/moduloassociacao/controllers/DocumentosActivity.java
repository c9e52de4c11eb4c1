/*
 * Requests the association's documents from RepositorioAssociacao, lists them with
 * AdapterDocumentos and opens a tapped document in WebViewDocumentos. onCreate inflates the view
 * binding, builds the helpers, styles the toolbar, then sends the query with a progress indicator
 * showing. The reply arrives as a DocumentosEvento in retornoConsultarDocumentos, marked @Retorno.
 * That method hides the progress and shows either the list or the empty-state panel. The activity
 * registers itself with BusProvider in onStart and unregisters in onStop, and the toolbar and
 * status bar use corPrimaria from BaseActivity.
 */
package br.com.norvolin.moduloassociacao.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseDocumento;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.moduloassociacao.R;
import br.com.norvolin.moduloassociacao.adapter.AdapterDocumentos;
import br.com.norvolin.moduloassociacao.databinding.ActivityDocumentosBinding;
import br.com.norvolin.moduloassociacao.dto.DocumentosDTO;
import br.com.norvolin.moduloassociacao.repositorio.RepositorioAssociacao;
import br.com.norvolin.moduloassociacao.repositorio.evento.DocumentosEvento;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.List;

public class DocumentosActivity extends BaseActivity {

    private Toolbar toolbar;
    private AppCompatTextView txtTituloActivity;
    private RecyclerView.Adapter _adapter;
    private RecyclerView.LayoutManager _layoutManager;
    private LinearLayoutManager _linearLayoutManager;
    private Gson gson;
    private RepositorioAssociacao repositorioAssociacao;
    private List<ClasseDocumento> listaDocumentos;
    private Globals globals;
    private ActivityDocumentosBinding binding;
    private LinearLayoutCompat toolbarDocumentos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityDocumentosBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            getWindow().setStatusBarColor(corPrimaria);
            // globals, gson and repositorioAssociacao must exist before configurarLayout and
            // consultarDocumentos run, since both read them.
            globals = new Globals(this);
            gson = new Gson();
            _layoutManager = new LinearLayoutManager(this);
            _linearLayoutManager = new LinearLayoutManager(this);
            repositorioAssociacao = new RepositorioAssociacao(this);
            configurarLayout();
            consultarDocumentos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarLayout() {
        try {
            toolbar = findViewById(R.id.toolbar_modal);
            toolbarDocumentos = findViewById(R.id.toolbarDocumentos);
            txtTituloActivity = findViewById(R.id.text_title_activity_modal);
            setSupportActionBar(toolbar);
            // Default title from resources, kept whenever the configured module description cannot
            // be read.
            String tituloActivity = getResources().getString(R.string.titulo_activity_documentos);
            try {
                // Any exception anywhere in this lookup chain leaves the default title in place;
                // the finally block sets whichever title is in hand.
                tituloActivity = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_DOCUMENTOS().DescricaoApp;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                txtTituloActivity.setText(tituloActivity);
            }
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_minimizar));
            // The navigation icon closes the screen through onBackPressed, so it plays the same
            // slide-down exit.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setBackgroundColor(corPrimaria);
            toolbarDocumentos.setBackgroundColor(corPrimaria);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void consultarDocumentos() {
        try {
            // The progress stays visible until retornoConsultarDocumentos hides it, on success,
            // failure or exception alike.
            mostrarProgress(R.id.progressDocumentos);
            // The request body is this DTO serialized to JSON, carrying the default association
            // code and the app session entry from Globals.
            DocumentosDTO documentosDTO = new DocumentosDTO();
            documentosDTO.setCodigoAssociacao(globals.consultarCodigoAssociacaoPadrao());
            documentosDTO.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());
            repositorioAssociacao.consultarDocumentosAssociacao(gson.toJson(documentosDTO));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @Retorno
    public void retornoConsultarDocumentos(DocumentosEvento documentosEvento) {
        try {
            esconderProgress(R.id.progressDocumentos);
            // Three outcomes. If mensagemErro is set, the RetornoErro text is shown. If Sucesso is
            // false, a fixed not-found message is shown. If Sucesso is true, the list is filled,
            // or the empty panel is shown when RetornoLista holds no items.
            if (documentosEvento.mensagemErro == null) {
                if (documentosEvento.retornoDocumento.get("Sucesso").getAsBoolean()) {
                    JsonElement retornoLista = documentosEvento.retornoDocumento.get("RetornoLista");
                    // RetornoLista is parsed as a JSON array of ClasseDocumento; Arrays.asList
                    // wraps that array in a fixed-size list, so items can be replaced but not
                    // added or removed.
                    listaDocumentos = Arrays.asList(gson.fromJson(retornoLista, ClasseDocumento[].class));
                    if (!listaDocumentos.isEmpty()) {
                        binding.linearNaoPossuiDocumentos.setVisibility(View.GONE);
                        configurarAdapter();
                    } else {
                        binding.linearNaoPossuiDocumentos.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.linearNaoPossuiDocumentos.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "Nenhum Documento foi encontrado!", Toast.LENGTH_LONG).show();
                }
            } else {
                binding.linearNaoPossuiDocumentos.setVisibility(View.VISIBLE);
                Toast.makeText(this, documentosEvento.retornoDocumento.get("RetornoErro").getAsString(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // A missing key makes JsonObject.get return null and the chained call throw; this path
            // still hides the progress and shows the exception text.
            esconderProgress(R.id.progressDocumentos);
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void configurarAdapter() {
        try {
            // The listener passes the tapped document as an extra under "documento", the key
            // WebViewDocumentos reads. slide_up pairs with the slide_down exit that screen plays
            // when closed.
            _adapter = new AdapterDocumentos(this, listaDocumentos, classeDocumento -> {
                try {
                    Intent intentWebView = new Intent(DocumentosActivity.this, WebViewDocumentos.class);
                    intentWebView.putExtra("documento", classeDocumento);
                    startActivity(intentWebView);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // A new adapter is built on each successful reply rather than updating an existing
            // one, and the list size does not change while it is shown.
            binding.recyclerDocumentos.setHasFixedSize(true);
            binding.recyclerDocumentos.setNestedScrollingEnabled(true);
            binding.recyclerDocumentos.setLayoutManager(_layoutManager);
            binding.recyclerDocumentos.setAdapter(_adapter); // define o adapter
            binding.recyclerDocumentos.requestLayout();
            binding.recyclerDocumentos.invalidate();
            _adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        try {
            super.onStart();
            // Pairs with desRegistrar in onStop, bracketing the time during which this activity is
            // registered with BusProvider.
            BusProvider.registrar(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            BusProvider.desRegistrar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // finish is followed by slide_down so the screen leaves by sliding downward.
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }
}

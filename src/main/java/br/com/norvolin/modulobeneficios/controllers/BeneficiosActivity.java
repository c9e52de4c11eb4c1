/*
 * Lists the association's benefits. onCreate shows a progress indicator and asks
 * RepositorioBeneficios for them. retornoConsultarBeneficios, the handler for the
 * BeneficiosEvento, parses RetornoLista into the beneficios field and installs a new adapter over
 * it. Tapping an item opens DetalhesBeneficioActivity with that benefit serialized to JSON under
 * the "Beneficio" extra. configurarToolbar is package-level and static, so other screens of the
 * module can share the same titled toolbar.
 */
package br.com.norvolin.modulobeneficios.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulobeneficios.R;
import br.com.norvolin.modulobeneficios.objetodominio.ClasseBeneficio;
import br.com.norvolin.modulobeneficios.repositorio.RepositorioBeneficios;
import br.com.norvolin.modulobeneficios.repositorio.evento.BeneficiosEvento;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

/**
 * The association's partner benefits; a tap shows one.
 */
public class BeneficiosActivity extends BaseActivity {

    private final Gson gson = new Gson();
    private RecyclerView recyclerBeneficios;
    /**
     * Null until the first successful reply. The adapter reads this field on every call, so it
     * must not be replaced without installing a new adapter or notifying the current one.
     */
    private List<ClasseBeneficio> beneficios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficios);
        getWindow().setStatusBarColor(corPrimaria);
        configurarToolbar(this, findViewById(R.id.toolbar));
        recyclerBeneficios = findViewById(R.id.recyclerBeneficios);
        recyclerBeneficios.setLayoutManager(new LinearLayoutManager(this));
        mostrarProgress(R.id.progressBeneficios);
        new RepositorioBeneficios(this).consultarBeneficios(new Globals(this).consultarEntradaAssociado().toString());
    }

    @Retorno
    public void retornoConsultarBeneficios(BeneficiosEvento evento) {
        // Hidden before any branch, so the indicator goes away on error, on success and on a
        // parsing exception alike.
        esconderProgress(R.id.progressBeneficios);
        try {
            if (evento.mensagemErro != null) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, evento.mensagemErro, this);
                return;
            }
            // Arrays.asList gives a fixed-size list backed by the parsed array. A null
            // retornoBeneficios, or a RetornoLista that does not parse as an array, throws here
            // and ends in the generic toast of the catch.
            beneficios = Arrays.asList(gson.fromJson(evento.retornoBeneficios.get("RetornoLista"), ClasseBeneficio[].class));
            // An empty list shows the textoSemBeneficios notice and still installs an adapter with
            // zero items; a non-empty list hides the notice.
            findViewById(R.id.textoSemBeneficios).setVisibility(beneficios.isEmpty() ? View.VISIBLE : View.GONE);
            recyclerBeneficios.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                    // Views are found by id at every bind instead of being cached in the holder.
                    return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_lista_beneficios, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ClasseBeneficio beneficio = beneficios.get(position);
                    ((TextView) holder.itemView.findViewById(R.id.textoEmpresaItemBeneficio)).setText(beneficio.getEmpresa());
                    ((TextView) holder.itemView.findViewById(R.id.textoCategoriaItemBeneficio)).setText(beneficio.getCategoria());
                    Picasso.get().load(beneficio.getUrlImagem()).into((AppCompatImageView) holder.itemView.findViewById(R.id.imagemItemBeneficio));
                    // The listener is set on every bind because holders are reused. It captures
                    // this position's benefit, so a recycled row never opens the item it showed
                    // before.
                    holder.itemView.setOnClickListener(v -> startActivity(new Intent(BeneficiosActivity.this, DetalhesBeneficioActivity.class)
                            .putExtra("Beneficio", gson.toJson(beneficio))));
                }

                @Override
                public int getItemCount() {
                    return beneficios.size();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Não foi possível consultar os benefícios.", this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    /** The simple toolbar of the module's screens, titled with the module's name in the app. */
    static void configurarToolbar(BaseActivity activity, Toolbar toolbar) {
        // The resource title is the fallback: any exception on the way to DescricaoApp, such as a
        // missing record or module, is printed and the default is kept.
        String titulo = activity.getString(R.string.titulo_activity_beneficios);
        try {
            titulo = new Globals(activity).consultarDadosAssociacao().getModulosPadroes().getMODULO_BENEFICIO().DescricaoApp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.setSupportActionBar(toolbar);
        ((AppCompatTextView) toolbar.findViewById(R.id.text_title_activity)).setText(titulo);
        toolbar.findViewById(R.id.botaoCustomizavelToolbarSimples).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.icone_voltar);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        toolbar.setBackgroundColor(activity.corPrimaria);
    }
}

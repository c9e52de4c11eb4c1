/*
 * Entry screen of the module: it lists the user's vehicles and opens the location screen for a
 * tapped vehicle, or the map screen through the Próximo button. The configuration received under
 * EXTRA_COMUNICACAO is forwarded unchanged to whichever screen opens, along with the plate under
 * "placaSelecionada". configurarToolbar is a static helper that the package's other screens also
 * call to set up the same toolbar.
 */
package br.com.norvolin.modulorastreamentogetrak.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulorastreamentogetrak.R;
import br.com.norvolin.modulorastreamentogetrak.databinding.ActivityPrincipalGetrakBinding;
import br.com.norvolin.modulorastreamentogetrak.databinding.ItensListaVeiculosBinding;
import br.com.norvolin.modulorastreamentogetrak.objetodominio.ConfiguracaoGetrak;

import java.util.List;

/**
 * Getrak's start: the member's vehicles. A tap opens that vehicle's location; "Próximo" opens the
 * map where any of them can be located.
 */
public class PrincipalGetrakActivity extends BaseActivity {

    /**
     * Intent key under which every screen of this module receives the ConfiguracaoGetrak; the
     * screen that opens this one must put the configuration under it.
     */
    public static final String EXTRA_COMUNICACAO = "br.com.norvolin.modulogetrak.EXTRA_COMUNICACAO";

    private ConfiguracaoGetrak configuracaoGetrak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrincipalGetrakBinding binding = ActivityPrincipalGetrakBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        configuracaoGetrak = (ConfiguracaoGetrak) getIntent().getSerializableExtra(EXTRA_COMUNICACAO);

        String titulo = "Rastreamento";
        // Any exception while reading the module's description from the stored association data,
        // such as a null along the chain, is logged and the default title "Rastreamento" is kept.
        try {
            titulo = new Globals(this).consultarDadosAssociacao().getModulosPadroes().getMODULO_RASTREAMENTO().DescricaoApp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        configurarToolbar(this, binding.toolbarPrincipalGetrak, titulo);
        binding.textoTituloPrincipalGetrak.setText("Selecione o veículo");
        binding.botaoProximoPrincipalGetrak.getBackground().mutate().setTint(corPrimaria);
        // The map screen receives a null plate, since the user picks the vehicle there.
        binding.botaoProximoPrincipalGetrak.setOnClickListener(v -> abrir(MapaRastreamentoGetrakActivity.class, null));

        List<ClasseVeiculo> veiculos = new Globals(this).consultarDadosUsuario().getListaVeiculos();
        // With no vehicles a message is shown and the list gets no adapter, while the Próximo
        // button stays active.
        if (veiculos == null || veiculos.isEmpty()) {
            Toast.makeText(this, "Nenhum veículo encontrado.", Toast.LENGTH_LONG).show();
            return;
        }
        binding.recyclerListaVeiculosGetrak.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerListaVeiculosGetrak.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItensListaVeiculosBinding item = ItensListaVeiculosBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item.getRoot()) {
                };
                // The binding is kept as the row view's tag so onBindViewHolder reaches its views
                // without looking them up again.
                item.getRoot().setTag(item);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ItensListaVeiculosBinding item = (ItensListaVeiculosBinding) holder.itemView.getTag();
                ClasseVeiculo veiculo = veiculos.get(position);
                item.textoPlacaGetrak.setText(veiculo.getPlaca());
                item.txtMarca.setText(veiculo.getMarca());
                item.txtModelo.setText(veiculo.getModelo());
                // The listener captures this row's vehicle, so a recycled row gets a new listener
                // with its new plate at each bind.
                holder.itemView.setOnClickListener(v -> abrir(LocalizacaoGetrakActivity.class, veiculo.getPlaca()));
            }

            @Override
            public int getItemCount() {
                return veiculos.size();
            }
        });
    }

    private void abrir(Class<?> tela, String placa) {
        Intent intent = new Intent(this, tela);
        intent.putExtra(EXTRA_COMUNICACAO, configuracaoGetrak);
        intent.putExtra("placaSelecionada", placa);
        startActivity(intent);
    }

    /** The modal toolbar of Getrak's screens: title, back arrow and the association's colour. */
    static Toolbar configurarToolbar(BaseActivity tela, android.view.View include, String titulo) {
        // The include must contain the toolbar_modal and text_title_activity_modal views, or these
        // lookups return null and the calls below throw.
        Toolbar toolbar = include.findViewById(R.id.toolbar_modal);
        tela.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(tela.getResources().getDrawable(R.drawable.icone_voltar));
        // The back arrow just finishes the calling screen, returning to whatever opened it.
        toolbar.setNavigationOnClickListener(v -> tela.finish());
        ((AppCompatTextView) include.findViewById(R.id.text_title_activity_modal)).setText(titulo);
        include.setBackgroundColor(tela.corPrimaria);
        return toolbar;
    }
}

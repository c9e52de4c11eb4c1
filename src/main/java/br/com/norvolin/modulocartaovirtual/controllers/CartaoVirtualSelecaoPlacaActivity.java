/*
 * Lists the logged member's vehicles from Globals in a RecyclerView and opens
 * CartaoVirtualActivity with the tapped vehicle as the "Veiculo" extra. The title comes from the
 * association's virtual card module when that can be read, and from the string resource otherwise.
 * configurarToolbar is also called by CartaoVirtualActivity, so both screens set up their toolbar
 * the same way.
 */
package br.com.norvolin.modulocartaovirtual.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulocartaovirtual.R;
import br.com.norvolin.modulocartaovirtual.databinding.ActivityCartaoVirtualSelecaoPlacaBinding;
import br.com.norvolin.modulocartaovirtual.databinding.SpinnerListaSimplesBinding;

import java.util.List;

/**
 * The member's plates; the chosen one opens its virtual member card.
 */
public class CartaoVirtualSelecaoPlacaActivity extends BaseActivity {

    private List<ClasseVeiculo> veiculos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCartaoVirtualSelecaoPlacaBinding binding = ActivityCartaoVirtualSelecaoPlacaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        Globals globals = new Globals(this);
        String titulo = getString(R.string.titulo_activity_cartao_virtual);
        // Any exception while reading the module description, such as a missing module, keeps the
        // resource title.
        try {
            titulo = globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CARTAO_VIRTUAL().DescricaoApp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        configurarToolbar(this, (Toolbar) binding.toolbarCartaoSelecaoPlaca, titulo);

        veiculos = globals.consultarDadosUsuario().getListaVeiculos();
        binding.recyclerCartaoVirtual.setLayoutManager(new LinearLayoutManager(this));
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract; each
        // row's binding is recovered from itemView with bind.
        binding.recyclerCartaoVirtual.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(SpinnerListaSimplesBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ClasseVeiculo veiculo = veiculos.get(position);
                // Each row shows plate, brand and model, for example "ABC1D23 - Fiat Uno".
                SpinnerListaSimplesBinding.bind(holder.itemView).txtItem.setText(
                        String.format("%s - %s %s", veiculo.getPlaca(), veiculo.getMarca(), veiculo.getModelo()));
                // The listener captures the vehicle of this position, and every bind replaces it,
                // so a recycled row opens the vehicle it currently shows.
                holder.itemView.setOnClickListener(v -> startActivity(
                        new Intent(CartaoVirtualSelecaoPlacaActivity.this, CartaoVirtualActivity.class).putExtra("Veiculo", veiculo)));
            }

            @Override
            public int getItemCount() {
                // A null list counts as empty, which matches the message chosen below.
                return veiculos == null ? 0 : veiculos.size();
            }
        });
        // Both a null list and an empty list show the no-vehicles text.
        binding.textoCartaoVirtual.setText(veiculos == null || veiculos.isEmpty()
                ? R.string.texto_cartao_virtual_sem_veiculos : R.string.texto_cartao_virtual_selecao_placa);
    }

    /** The simple toolbar of the card's screens: title, back arrow, primary colour. */
    static void configurarToolbar(BaseActivity activity, Toolbar toolbar, String titulo) {
        // The toolbar becomes the action bar first. The title goes into the toolbar's own text
        // view, the toolbar's custom button is hidden, and the toolbar takes the activity's
        // primary colour.
        activity.setSupportActionBar(toolbar);
        ((AppCompatTextView) toolbar.findViewById(R.id.text_title_activity)).setText(titulo);
        toolbar.findViewById(R.id.botaoCustomizavelToolbarSimples).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.icone_voltar);
        // The back arrow acts like the system back press.
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        toolbar.setBackgroundColor(activity.corPrimaria);
    }
}

package br.com.norvolin.moduloassociado.controllers;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassociado.R;
import br.com.norvolin.moduloassociado.databinding.ActivityDetalhePlanoBinding;
import br.com.norvolin.moduloassociado.repositorio.RepositorioPlanoVeiculo;
import br.com.norvolin.moduloassociado.repositorio.evento.PlanoVeiculoEvento;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan of a member's vehicle ("Veiculo", ClasseVeiculo): the vehicle and the products that its
 * plan covers, from the backend.
 */
public class DetalhePlanoActivity extends BaseActivity {

    private ActivityDetalhePlanoBinding binding;
    private ClasseVeiculo veiculo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetalhePlanoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        veiculo = (ClasseVeiculo) getIntent().getSerializableExtra("Veiculo");

        Toolbar toolbar = (Toolbar) binding.toolbarDetalhesPlano;
        setSupportActionBar(toolbar);
        ((AppCompatTextView) toolbar.findViewById(R.id.text_title_activity)).setText(R.string.titulo_activity_detalhe_plano);
        toolbar.findViewById(R.id.botaoCustomizavelToolbarSimples).setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.icone_voltar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setBackgroundColor(corPrimaria);
        binding.imagemFundoPrimario.getDrawable().mutate().setTint(corPrimaria);

        binding.txtPlacaVeiculoDetalhesPlano.setText(veiculo.getPlaca());
        binding.txtMarcaVeiculoDetalhesPlano.setText(veiculo.getMarca());
        binding.txtModeloVeiculoDetalhesPlano.setText(veiculo.getModelo());
        binding.txtAnoModeloVeiculoDetalhesPlano.setText(veiculo.getAno_modelo());
        binding.textoProdutosVeiculoSelecionado.setText(getString(R.string.texto_produtos_veiculo, veiculo.getPlaca()));

        JsonObject entrada = new Globals(this).consultarEntradaAssociado();
        entrada.addProperty("IdVeiculo", veiculo.getId_Veiculo());
        mostrarProgress(binding.progressDetalhesPlano.getId());
        new RepositorioPlanoVeiculo(this).consultarPlanoVeiculo(entrada.toString());
    }

    @Retorno
    public void retornoConsultarPlano(PlanoVeiculoEvento evento) {
        esconderProgress(binding.progressDetalhesPlano.getId());
        try {
            if (evento.mensagemErro != null) {
                UtilsMobile.mostrarAlertaTemporario(1, evento.mensagemErro, this);
            } else if (!evento.retornoPlano.get("Sucesso").getAsBoolean()) {
                UtilsMobile.mostrarAlertaTemporario(1, evento.retornoPlano.get("RetornoErro").getAsString(), this);
            } else {
                binding.txtAnoFabricacaoVeiculoDetalhesPlano.setText(evento.retornoPlano.get("AnoFabricacao").getAsString());
                List<String> produtos = new ArrayList<>();
                for (JsonElement produto : evento.retornoPlano.getAsJsonArray("ListaProdutos"))
                    produtos.add(produto.getAsString());
                binding.listaProdutosVeiculo.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, produtos));
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilsMobile.mostrarAlertaTemporario(1, "Não foi possível consultar o plano do veículo.", this);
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
}

/*
 * Lists the user's vehicles and opens either the displacement history or the position history for
 * the plate the user picked. onCreate reads the login and configuration objects from the launching
 * Intent. It then finds the views, styles them, and fills the configuration's vehicle list and
 * device token from Globals before binding the list adapter. The chosen plate is held in
 * placaSelecionada and set through veiculoSelecionado, and neither history screen opens while it
 * is empty.
 */
package br.com.norvolin.modulopowerv2.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulopowerv2.R;
import br.com.norvolin.modulopowerv2.adapter.AdapterPowerVeiculosPower;
import br.com.norvolin.modulopowerv2.dto.AutenticacaoLoginPower;
import br.com.norvolin.modulopowerv2.objetodominio.ConfiguracaoPower;

public class HistoricoPowerActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private AppCompatTextView txtTituloActivity;
    private AppCompatButton botaoHistoricoDeslocamento;
    private AppCompatButton botaoHistoricoPosicao;
    private RecyclerView recyclerVeiculos;
    private LinearLayoutCompat modalHistorico;
    private Globals globals;
    private AdapterPowerVeiculosPower adapterListaVeiculos;
    private ConfiguracaoPower configuracaoPower;
    private AutenticacaoLoginPower autenticacaoLoginPower;
    /**
     * Starts empty, so both history buttons only show a toast until veiculoSelecionado stores a
     * plate.
     */
    private String placaSelecionada = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_historico_power);
            getWindow().setStatusBarColor(corPrimaria);

            Intent intent = getIntent();
            if(intent != null){
                // getSerializableExtra returns null for a missing key, so either field can stay
                // null; a null configuracaoPower makes configurarDadosPower fail inside its own
                // try and no list is shown.
                autenticacaoLoginPower = (AutenticacaoLoginPower) intent.getSerializableExtra("autenticacaoLoginPower");
                configuracaoPower = (ConfiguracaoPower) intent.getSerializableExtra("configuracaoPower");
            }else{
                Toast.makeText(this, "Falha ao carregar a lista de veículos", Toast.LENGTH_LONG).show();
            }

            // The order matters: views must be found before they are styled, and globals, created
            // in capturarComponentesTela, must exist before configurarDadosPower reads from it.
            capturarComponentesTela();
            configurarComponentesTela();
            configurarDadosPower();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void capturarComponentesTela(){
        try{
            globals = new Globals(this);
            toolbar = findViewById(R.id.toolbar_modal);
            modalHistorico = findViewById(R.id.modalHistorico);
            txtTituloActivity = findViewById(R.id.text_title_activity_modal);
            botaoHistoricoDeslocamento = findViewById(R.id.botaoHistoricoDeslocamento);
            botaoHistoricoPosicao = findViewById(R.id.botaoHistoricoPosicao);
            recyclerVeiculos = findViewById(R.id.recyclerVeiculosPower);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void configurarComponentesTela(){
        try{
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icone_voltar));

            txtTituloActivity.setText("Relatórios");

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            toolbar.setBackgroundColor(corPrimaria);
            modalHistorico.setBackgroundColor(corPrimaria);
            // mutate() gives each button its own drawable state, so tinting one background does
            // not change other views that share the same drawable.
            botaoHistoricoDeslocamento.getBackground().mutate().setTint(corPrimaria);
            botaoHistoricoPosicao.getBackground().mutate().setTint(corSecundaria);

            // Both buttons share this activity's onClick, which picks the action by comparing view
            // ids.
            botaoHistoricoDeslocamento.setOnClickListener(this);
            botaoHistoricoPosicao.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void configurarDadosPower(){
        try{
            // Replaces any vehicle list that came in the Intent with the one stored for the user,
            // so the list shown always comes from Globals.
            configuracaoPower.setListaVeiculos(globals.consultarDadosUsuario().getListaVeiculos());
            configuracaoPower.setTokenDevice(globals.consultarDeviceToken());
            carregarAdapterVeiculo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void carregarAdapterVeiculo() {
        // With an empty list the RecyclerView never gets an adapter and only a short toast
        // appears, so no plate can be selected from the list.
        if (configuracaoPower.getListaVeiculos().size() > 0) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
            recyclerVeiculos.setLayoutManager(layoutManager);
            // The adapter gets this activity as its context together with the same list object
            // that configuracaoPower holds.
            adapterListaVeiculos = new AdapterPowerVeiculosPower(this, configuracaoPower.getListaVeiculos());
            recyclerVeiculos.setAdapter(adapterListaVeiculos);
        } else {
            Toast.makeText(this, "Falha ao carregar a lista de veículos.", Toast.LENGTH_SHORT).show();
        }
    }


    public void abrirHistoricoDelocamento(){

        try{
            if(!placaSelecionada.isEmpty()){
                Intent i = new Intent(this, HistoricoDeslocamentoPowerActivity.class);
                // The displacement screen gets the plate and the configuration, but not the login
                // object.
                i.putExtra("placaSelecionada", placaSelecionada);
                i.putExtra("configuracaoPower", configuracaoPower);
                startActivity(i);
            }else{
                Toast.makeText(this, "Favor selecionar uma placa", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void abrirHistoricoPosicao(){

        try{

            if(!placaSelecionada.isEmpty()){
                Intent i = new Intent(this, HistoricoPosicoesPowerActivity.class);
                i.putExtra("configuracaoPower", configuracaoPower);
                // Unlike the displacement screen, the position screen also gets the login object,
                // which may be null if it was missing from the launching Intent.
                i.putExtra("autenticacaoLoginPower",autenticacaoLoginPower);
                i.putExtra("placaSelecionada", placaSelecionada);
                startActivity(i);
            }else{
                Toast.makeText(this, "Favor selecionar uma placa", Toast.LENGTH_SHORT).show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void veiculoSelecionado(String placa){
        // Each call replaces the earlier choice, and passing an empty string puts both buttons
        // back into the toast-only state.
        this.placaSelecionada = placa;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // A click from any other view matches neither id and does nothing.
        if(id == botaoHistoricoDeslocamento.getId()){
            abrirHistoricoDelocamento();
        }else if(id == botaoHistoricoPosicao.getId()){
            abrirHistoricoPosicao();
        }

    }
}

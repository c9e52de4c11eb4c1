/*
 * Lists the association bases for the login and sends the chosen one back to the caller as an
 * activity result. It tints the status bar and title with the primary color. The list gets an
 * AdapterListaBases with this activity as listener, so a tap ends in selecionarBase.
 */
package br.com.norvolin.modulologin.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulologin.adapter.AdapterListaBases;
import br.com.norvolin.modulologin.adapter.InterfaceSelecaoDeBase;
import br.com.norvolin.modulologin.databinding.ActivitySelecaoBaseLayout02Binding;

/**
 * Picks the association base of the login; returns "codigoAssociacao" and "baseSelecionada".
 */
public class SelecaoBaseLoginActivity extends BaseActivity implements InterfaceSelecaoDeBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelecaoBaseLayout02Binding binding = ActivitySelecaoBaseLayout02Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        binding.textViewSelecioneSuaBase.setTextColor(corPrimaria);
        // Leaving by this button sets no result, so the caller gets RESULT_CANCELED and no extras.
        binding.botaoVoltarSelecaoBasesLogin.setOnClickListener(v -> finish());
        binding.recyclerSelecaoDeBases.setLayoutManager(new LinearLayoutManager(this));
        // "codigoBaseSelecionada" marks the current base; without it the default -1 highlights no
        // row unless some base has that code.
        binding.recyclerSelecaoDeBases.setAdapter(new AdapterListaBases(this, getIntent().getIntExtra("codigoBaseSelecionada", -1), this));
    }

    @Override
    public void selecionarBase(String nomeDaBase, int codigoAssociacao) {
        setResult(RESULT_OK, new Intent().putExtra("codigoAssociacao", codigoAssociacao).putExtra("baseSelecionada", nomeDaBase));
        finish();
    }
}

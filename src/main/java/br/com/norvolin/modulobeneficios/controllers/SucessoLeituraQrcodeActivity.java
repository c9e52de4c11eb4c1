/*
 * Shows the confirmation of a used benefit. The establishment, beneficiary and association strings
 * arrive as extras from LeituraQrcodeActivity, which finishes itself right after starting this
 * screen. The image and the finish button use the primary colour from BaseActivity, and the finish
 * button only closes this screen.
 */
package br.com.norvolin.modulobeneficios.controllers;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulobeneficios.databinding.ActivitySucessoLeituraQrcodeBinding;

/**
 * A benefit used: the establishment, the member and the association that the backend confirmed.
 */
public class SucessoLeituraQrcodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySucessoLeituraQrcodeBinding binding = ActivitySucessoLeituraQrcodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        BeneficiosActivity.configurarToolbar(this, (Toolbar) binding.toolbarSimplesLeituraQrcode);
        binding.imagemQRCode.getDrawable().mutate().setTint(corPrimaria);
        binding.textViewEstabelecimento.setText(getIntent().getStringExtra("Estabelecimento"));
        binding.textViewBeneficiario.setText(getIntent().getStringExtra("Beneficiario"));
        binding.textViewAssociacao.setText(getIntent().getStringExtra("Associacao"));
        binding.botaoFinalizar.getBackground().mutate().setTint(corPrimaria);
        // Because the scanner screen has already finished, closing here goes back to the screen
        // that opened the scanner.
        binding.botaoFinalizar.setOnClickListener(v -> finish());
    }
}

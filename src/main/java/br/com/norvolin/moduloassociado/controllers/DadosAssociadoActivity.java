/*
 * Builds the profile screen from the member record returned by Globals.consultarDadosUsuario,
 * tinting it with the corPrimaria and corSecundaria colours inherited from BaseActivity. Phone
 * fields go through telefone, so an absent number shows as empty text. Closing the screen uses a
 * slide-down animation.
 */
package br.com.norvolin.moduloassociado.controllers;

import android.content.Intent;
import android.os.Bundle;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassociacao.controllers.DocumentosActivity;
import br.com.norvolin.moduloassociado.R;
import br.com.norvolin.moduloassociado.databinding.ActivityDadosAssociadoBinding;

/**
 * The logged-in member's data (name, CPF, contacts, address), with the way to change the password
 * and to see the association's documents.
 */
public class DadosAssociadoActivity extends BaseActivity {

    private ActivityDadosAssociadoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDadosAssociadoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        binding.linearDadosAssociado.setBackgroundColor(corPrimaria);
        // mutate gives this button its own copy of the background drawable, so tinting it does not
        // change other views that share the same drawable resource.
        binding.botaoAlterarSenha.getBackground().mutate().setTint(corPrimaria);
        binding.botaoVisualizarDocumentos.getBackground().mutate().setTint(corSecundaria);

        // Read once in onCreate, so changes to the stored member data made while the screen stays
        // open are not shown until it is created again.
        ClasseAssociado associado = new Globals(this).consultarDadosUsuario();
        binding.txtDadosNomeAssociado.setText(UtilsMobile.refatorarPrimeiraLetraMaiuscula(associado.getNome()));
        binding.txtDadosCPFAssociado.setText(UtilsMobile.cpfCNPJMask(associado.getCpf()));
        binding.eTxtDadosEmail.setText(associado.getEmail());
        binding.eTxtDDDCelular.setText(telefone(associado.getDdd_celular(), associado.getTelefone_celular()));
        binding.eTxtDDDTelefone.setText(telefone(associado.getDdd(), associado.getTelefone()));
        binding.eTxtCEPAssociado.setText(associado.getCep());
        binding.eTxtRuaAssociado.setText(associado.getLogradouro());
        binding.eTxtRuaNumeroAssociado.setText(associado.getNumero());
        binding.txtComplementoAssociado.setText(associado.getComplemento());
        binding.eTxtBairroAssociado.setText(associado.getBairro());
        binding.eTxtCidadeAssociado.setText(associado.getCidade());

        binding.botaoMinimizar.setOnClickListener(v -> onBackPressed());
        binding.botaoAlterarSenha.setOnClickListener(v ->
                startActivity(new Intent(this, AlterarSenhaActivity.class)));
        binding.botaoVisualizarDocumentos.setOnClickListener(v -> startActivity(new Intent(this, DocumentosActivity.class)));
    }

    /**
     * Formats a phone as "(ddd) numero": ("11", "912345678") gives "(11) 912345678". A null or
     * empty number gives "" whatever the DDD.
     */
    private static String telefone(String ddd, String numero) {
        return numero == null || numero.isEmpty() ? "" : String.format("(%s) %s", ddd, numero);
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden after super.onBackPressed so that it applies to the closing
        // of this screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }
}

/*
 * Hosts the discount-club home screen. onCreate first creates the Globals, GlobalsLeCupon and Gson
 * helpers. It then builds a ConfiguracaoLeCuponDTO from the association's discount-club module and
 * the user's CPF, sets up the collapsing toolbar with a title and the inherited corPrimaria color,
 * and places a HomeFragment in frameLayout. As a Localizacao listener it receives addresses
 * through AtualizarLocalizacao and keeps the last coordinates in public fields. Bottom-navigation
 * selections are declined.
 */
package br.com.norvolin.modulolecuponbeneficios.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseEndereco;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.modulolecuponbeneficios.R;
import br.com.norvolin.modulolecuponbeneficios.Utils.GlobalsLeCupon;
import br.com.norvolin.modulolecuponbeneficios.dto.ConfiguracaoLeCuponDTO;
import br.com.norvolin.modulolecuponbeneficios.fragmentos.HomeFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

public class PrincipalLeCuponActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,Localizacao.LocalizacaoListener {

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;

    private ConfiguracaoLeCuponDTO configuracoesDTO;
    private GlobalsLeCupon _globalsLeCupon;
    /**
     * Both stay 0.0 until the first AtualizarLocalizacao call, so a reader cannot tell "no fix
     * yet" apart from a real zero coordinate.
     */
    public double ultimaLatitude,ultimaLongitude;

    private Globals _globals;
    private Gson _gson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_lecupon);

        Window window = this.getWindow();

        window.setStatusBarColor(corPrimaria);

        // The helpers are created before carregarConfiguracoes and configurarComponentesTela run,
        // because both read through _globals; calling them first would throw and leave the DTO and
        // title unset.
        _globals = new Globals(this);
        _globalsLeCupon = new GlobalsLeCupon(this);
        _gson = new Gson();

        carregarConfiguracoes();
        configurarComponentesTela();
        carregarTelaHome();
    }

    private void configurarComponentesTela() {
        try {

            toolbar = findViewById(R.id.collapse_toolbar);
            appBarLayout = findViewById(R.id.include);
            collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

            // The resource title is the fallback used when the module description cannot be read.
            String titulo = this.getString(R.string.titulo_activity_lecupon);

            // The inner try isolates reading DescricaoApp, so a null anywhere in that lookup chain
            // keeps the resource title; the finally block sets whichever title survived.
            try {

                titulo = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().DescricaoApp;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                collapsingToolbarLayout.setTitle(titulo);
            }

            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(view -> onBackPressed());

            // corPrimaria comes from BaseActivity and is applied to the toolbar, the collapsing
            // layout and the app bar so the whole header shares one color.
            toolbar.setBackgroundColor(corPrimaria);
            collapsingToolbarLayout.setBackgroundColor(corPrimaria);
            appBarLayout.setBackgroundColor(corPrimaria);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Copies the module's Key, Value and Url into the DTO as api key, api secret and connection
     * URL, then adds the user's CPF. Each setter re-queries consultarDadosAssociacao. If one step
     * throws, the later fields stay unset in the fresh DTO.
     */
    public void carregarConfiguracoes() {
        try {
            configuracoesDTO = new ConfiguracaoLeCuponDTO();
            configuracoesDTO.setApi_key(_globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().Key);
            configuracoesDTO.setApi_secret(_globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().Value);
            configuracoesDTO.setUrlConnection(_globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().Url);

            configuracoesDTO.setCpf(_globals.consultarDadosUsuario().getCpf());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returning false tells BottomNavigationView not to mark the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }


    private void carregarTelaHome() {
        try {
            HomeFragment homeFragment = new HomeFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in frameLayout before adding HomeFragment;
            // commit only schedules the transaction, so the fragment attaches after onCreate
            // returns.
            transaction.replace(R.id.frameLayout, homeFragment);
            transaction.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Called by Localizacao with a new address. A null classeEndereco throws inside the try, which
     * is caught and printed, so the previous coordinates are kept.
     */
    @Override
    public void AtualizarLocalizacao(ClasseEndereco classeEndereco) {
        try {
            ultimaLatitude = classeEndereco.getLatitude();
            ultimaLongitude = classeEndereco.getLongitude();

        }catch (Exception ex){
            ex.printStackTrace();

        }
    }
}

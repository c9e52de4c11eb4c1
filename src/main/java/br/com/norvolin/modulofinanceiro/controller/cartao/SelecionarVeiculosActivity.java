/*
 * Lets the user pick vehicles from the logged-in user's data and hands the picks back to the
 * calling activity. onCreate loads every vehicle through Globals and starts an empty picked list.
 * It then binds the views and builds the RecyclerView, whose adapter reports each toggled vehicle
 * to itemClickedVeiculo, which adds or removes it. The confirm button returns the picked list as
 * the extra "listaVeiculosVinculados" with RESULT_OK, while the toolbar icon and the back key end
 * the screen through onBackPressed with RESULT_CANCELED.
 */
package br.com.norvolin.modulofinanceiro.controller.cartao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.adapters.AdapterListaVeiculos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelecionarVeiculosActivity extends BaseActivity implements
        AdapterListaVeiculos.iAdapterListenerVeiculos,  View.OnClickListener {

    //Objeto
    private Globals _globals;
    private List<ClasseVeiculo> listaTodosVeiculos;
    /**
     * Holds only the vehicles the user has toggled on, in the order they were toggled and with no
     * duplicates; it is rebuilt empty on each onCreate, so earlier picks are not preloaded.
     */
    private List<ClasseVeiculo> listaVeiculosVinculados;
    private AdapterListaVeiculos _adapterListaVeiculos;

    //LinearLayouts
    private LinearLayoutCompat toolbarSelecionarVeiculos;

    //RecyclerView
    private RecyclerView _recyclerViewListaVeiculo;

    //TextView
    private AppCompatTextView txtTituloActivity;

    //Button
    private AppCompatButton botaoConfirmar;

    //Toolbar
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_selecionar_veiculos);

            getWindow().setStatusBarColor( corPrimaria );

            _globals = new Globals( this );
            listaTodosVeiculos = _globals.consultarDadosUsuario().getListaVeiculos();
            listaVeiculosVinculados = new ArrayList<>(  );

            // Order matters: configurarComponentesTela dereferences the fields set by
            // capturarComponentesDaTela and reads listaTodosVeiculos, so running it first would
            // throw, and the caught exception would leave the screen unconfigured.
            capturarComponentesDaTela();
            configurarComponentesTela();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Função que captura os componentes do layout
     * */
    public void capturarComponentesDaTela() {
        try {
            toolbar = findViewById(R.id.toolbar_modal);
            toolbarSelecionarVeiculos = findViewById(R.id.toolbar);
            txtTituloActivity = findViewById(R.id.text_title_activity_modal);
            botaoConfirmar = findViewById(R.id.botaoConfirmar);
            _recyclerViewListaVeiculo = findViewById(R.id.recyclerViewSelecionarVeiculos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configurar componentes da tela
     * */
    public void configurarComponentesTela() {
        try {
            setSupportActionBar( toolbar );
            txtTituloActivity.setText( getResources().getString( R.string.titulo_activity_selecionar_veiculo ) );

            toolbar.setNavigationIcon( AppCompatResources.getDrawable(this, R.drawable.icone_minimizar ) );
            toolbar.setNavigationOnClickListener( view -> {
                onBackPressed();
            });

            toolbar.setBackgroundColor( corPrimaria );
            toolbarSelecionarVeiculos.setBackgroundColor( corPrimaria );

            // mutate() gives this button its own copy of the background drawable, so the tint does
            // not spread to other views that share the same drawable state.
            botaoConfirmar.getBackground().mutate().setTint(corPrimaria);

            _recyclerViewListaVeiculo.setHasFixedSize( true );
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false );
            _recyclerViewListaVeiculo.setLayoutManager( layoutManager );

            // The activity, which implements iAdapterListenerVeiculos, is passed as the first
            // argument, and the adapter receives listaTodosVeiculos as it was loaded from Globals.
            _adapterListaVeiculos = new AdapterListaVeiculos( this, listaTodosVeiculos );
            _recyclerViewListaVeiculo.setAdapter( _adapterListaVeiculos );

            botaoConfirmar.setOnClickListener( this );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chama a função que é executada quando o botão do telefone voltar é pressionado
     * */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();

            setResult( RESULT_CANCELED );
            finish();
            overridePendingTransition( R.anim.no_animation, R.anim.slide_down );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Ação do click do botão
     * @param v - Objeto da tela
     * */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.botaoConfirmar) {
                Intent intent = new Intent();

                // The cast works because the list was created as an ArrayList; the caller reads it
                // back under this key, and the ClasseVeiculo elements must themselves be
                // serializable when the extra is written.
                intent.putExtra("listaVeiculosVinculados", (Serializable) listaVeiculosVinculados);

                setResult( RESULT_OK, intent );
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retorno da função chamada no Adapter da lista de veículos
     * Acrescenta ou remove o item da lista de veículos vinculados
     * @param classeVeiculo - Objeto veículo
     * */
    @Override
    public void itemClickedVeiculo(ClasseVeiculo classeVeiculo) {
        try {
            // The flag on the object decides the action. Example: a tap turning vehicle A on gives
            // [A], a second on-report for A is ignored by the contains check, and an off-report
            // removes A, giving []; removing a vehicle that was never added changes nothing.
            if (classeVeiculo.isVinculado()) {
                if (!listaVeiculosVinculados.contains(classeVeiculo))
                    listaVeiculosVinculados.add(classeVeiculo);
            } else
                listaVeiculosVinculados.remove( classeVeiculo );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the terms-of-use screen: the app name is formatted into the terms text, and toggling the
 * acceptance switch enables or disables the accept button. onCreate reads the association and the
 * user from Globals, then binds and configures the views in that order. Unlike the helper methods,
 * onCreate has no try block, so a failure in the Globals lookups is not caught there. Leaving
 * through the toolbar icon or the back key sets RESULT_CANCELED.
 */
package br.com.norvolin.modulofinanceiro.controller.cartao;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulofinanceiro.R;

public class TermoUsoActivity extends BaseActivity implements View.OnClickListener {

    private Globals _globals;
    private ClasseAssociacao _associacao;
    private ClasseAssociado _associado;

    //Textview
    private AppCompatTextView txtTermoDeUso;
    private AppCompatTextView txtRegulamentoInterno;
    private AppCompatTextView txtTituloActivity;

    //Toolbar
    private Toolbar toolbar;

    //Button
    private AppCompatButton botaoAceitar;
    private AppCompatButton botaoCancelar;

    //Switch
    private SwitchCompat switchAceite;

    private String _linkRegulamentoTermoUso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termo_uso);

        getWindow().setStatusBarColor( corPrimaria );
        _globals = new Globals(this);
        _associacao = _globals.consultarDadosAssociacao();
        _associado = _globals.consultarDadosUsuario();

        // Binding must come before configuring, because configurarComponentesTela dereferences
        // every field that capturarComponentesDaTela assigns.
        capturarComponentesDaTela();
        configurarComponentesTela();

    }

    /**
     * Captura os componentes da tela
     * */
    public void capturarComponentesDaTela() {
        try {
            //Toolbar
            toolbar = findViewById(R.id.toolbar_modal);

            //Textview
            txtTituloActivity = findViewById(R.id.text_title_activity_modal);
            txtTermoDeUso = findViewById( R.id.txtTermoDeUso );
            txtRegulamentoInterno = findViewById( R.id.txtRegulamentoInterno );

            switchAceite = findViewById(R.id.switchAceite);
            botaoAceitar = findViewById(R.id.botaoAceitarTermos);
            botaoCancelar = findViewById(R.id.botaoCancelarTermos);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Configura os componentes da tela
     * */
    public void configurarComponentesTela() {
        try {
            setSupportActionBar(toolbar);
            txtTituloActivity.setText(R.string.titulo_activity_termodeuso);
            // The minimize icon becomes the navigation icon, and tapping it runs the same
            // onBackPressed path as the back key.
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icone_minimizar));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            toolbar.setBackgroundColor(corPrimaria);

            // Fills display with the default display's current metrics; widthPixels and
            // heightPixels are measured in pixels, not in density-independent units.
            DisplayMetrics display = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(display);
            int largura = display.widthPixels;
            int altura = display.heightPixels;

            String nomeApp = getResources().getString(R.string.app_name);
            // String.format inserts nomeApp into the resource text, so that string needs a format
            // specifier such as %s for the name to appear; with none, the extra argument is
            // ignored.
            String termoUso = String.format( getResources().getString(R.string.termo_aceite_payments), nomeApp );
            txtTermoDeUso.setText(  termoUso );
            // All three listeners route to onClick, which acts only on the switch.
            botaoAceitar.setOnClickListener(this);
            switchAceite.setOnClickListener(this);
            botaoCancelar.setOnClickListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {

            super.onBackPressed();

            setResult( RESULT_CANCELED );
            finish();
            overridePendingTransition( R.anim.no_animation, R.anim.slide_down );

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.switchAceite) {

                // A click toggles the switch before the listener runs, so isChecked() reports the
                // new state. Example: switching off to on enables botaoAceitar, and switching on
                // to off disables it again.
                if (((SwitchCompat) v).isChecked()) {
                    botaoAceitar.setEnabled(true);
                } else {
                    botaoAceitar.setEnabled(false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}

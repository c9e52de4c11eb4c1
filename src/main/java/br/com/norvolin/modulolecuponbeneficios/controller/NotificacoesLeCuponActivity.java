/*
 * Shows a notifications screen that always displays a fixed "no notifications" message. onCreate
 * inflates the layout and colors the status bar from a resource. It then calls configurarItenTela,
 * which binds the collapsing toolbar, hides the custom button, sets the message text, applies the
 * title from resources and wires the back arrow to onBackPressed.
 */
package br.com.norvolin.modulolecuponbeneficios.controller;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulolecuponbeneficios.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NotificacoesLeCuponActivity extends BaseActivity {

    private AppCompatImageView botaoCustom;
    private AppCompatTextView endereco;
    private AppCompatTextView txtNotificacaotitulo;
    private Toolbar toolbar;

    private CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before configurarItenTela, because each findViewById there
        // searches this content view and finds nothing until it exists.
        setContentView(R.layout.activity_notificacao);
        Window window = this.getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.cor_primaria));

        configurarItenTela();

    }


    /**
     * Every step shares one try block, so a missing view id or failed cast skips all remaining
     * setup and only prints the stack trace, leaving a partly configured screen instead of a
     * crash.
     */
    private void configurarItenTela(){
        try{
            toolbar = findViewById(R.id.collapse_toolbar);
            collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
            botaoCustom = (AppCompatImageView) findViewById(R.id.botaoCustom);
            // The shared toolbar layout holds a custom action button that this screen has no use
            // for, so it is removed from the layout.
            botaoCustom.setVisibility(View.GONE);
            txtNotificacaotitulo =(AppCompatTextView) findViewById(R.id.txtNotificacaotitulo);
            // endereco is never bound in this screen
            if (endereco != null) {
                endereco.setVisibility(View.GONE);
            }
            txtNotificacaotitulo.setText("Você ainda não possui notificações.");

            // The toolbar becomes the action bar before its title, icon and listener are set, so
            // the later calls act on the bar the activity actually uses.
            setSupportActionBar(toolbar);
            collapsingToolbarLayout.setTitle(getString(R.string.titulo_activity_notificacao));
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }




}

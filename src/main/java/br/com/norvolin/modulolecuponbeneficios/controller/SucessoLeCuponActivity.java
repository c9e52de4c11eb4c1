/*
 * Shows the confirmation screen for a redeemed coupon. onCreate binds the views, then
 * configurarComponentesTela runs the remaining steps in order. armazenarExtras reads the Intent
 * extras desconto, nome, urlLogo, urlBackground and cupomNumber, then the toolbar is set up.
 * carregarTelaDefault writes the store name, a fixed CPF instruction and today's date, and
 * carregarImagem loads the two images with Picasso. Extras must be read first because the later
 * steps use the nome, urlLogo and urlBackground fields it fills. Both the finish button and the
 * toolbar's minimize icon close the activity.
 */
package br.com.norvolin.modulolecuponbeneficios.controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulolecuponbeneficios.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SucessoLeCuponActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private AppCompatTextView txtCupomNumber, txtNumeroDesconto, txtDetalheNumberDefault, txtDetalhesDataDefault , txtNomeEstabelecimento , text_title_activity;
    private AppCompatImageView imagemLojaDetalhes, imagemBackground, imagemCupom;
    private AppCompatButton buttonFinalizarDefault;
    private Toolbar toolbar_simples;
    /**
     * Filled only by armazenarExtras; each stays null when its extra is absent from the Intent.
     */
    private String urlLogo, urlBackground  , nome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_sucesso);
        Window window = this.getWindow();
        window.setStatusBarColor(corPrimaria);

        capturarComponentesTela();
        configurarComponentesTela();
    }

    /**
     * All lookups share one try block, so a failed cast stops the rest and leaves every later view
     * field null.
     */
    private void capturarComponentesTela() {
        try {
            txtCupomNumber = (AppCompatTextView) findViewById(R.id.txtCupomNumber);
            txtNumeroDesconto = (AppCompatTextView) findViewById(R.id.txtNumeroDesconto);
            imagemLojaDetalhes = (AppCompatImageView) findViewById(R.id.imagemLojaDetalhes);
            imagemBackground = (AppCompatImageView) findViewById(R.id.imagemBackground);
            txtDetalheNumberDefault = (AppCompatTextView) findViewById(R.id.txtDetalhesNumberDefault);
            txtDetalhesDataDefault = (AppCompatTextView) findViewById(R.id.txtDetalhesDataDefault);
            txtNomeEstabelecimento = (AppCompatTextView) findViewById(R.id.txtNomeEstabelecimento);
            imagemCupom = (AppCompatImageView) findViewById(R.id.imagemCupom);
            toolbar_simples = (Toolbar) findViewById(R.id.toolbar);
            text_title_activity = (AppCompatTextView) findViewById(R.id.text_title_activity);
            buttonFinalizarDefault = (AppCompatButton) findViewById(R.id.botaoFinalizarDefault);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Each helper catches its own exceptions, so one that fails does not stop the next. This try
     * only guards the listener and color steps below.
     */
    private void configurarComponentesTela() {
        try {

            armazenarExtras();

            configurarToolbar();

            carregarTelaDefault();
            carregarImagem();

            buttonFinalizarDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            toolbar_simples.setBackgroundColor(corPrimaria);
            // mutate() gives this button's background its own drawable state, so the tint does not
            // spread to other views that share the same drawable resource.
            buttonFinalizarDefault.getBackground().mutate().setTint(corPrimaria);



        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    private void armazenarExtras() {
        try {

            // desconto and cupomNumber go straight into their text views. nome and both URLs are
            // kept in fields for carregarTelaDefault and carregarImagem. A missing extra yields
            // null, which a TextView shows as empty text.
            if (this.getIntent() != null) {

                String numeroDescontoIn = getIntent().getStringExtra("desconto");
                txtNumeroDesconto.setText(numeroDescontoIn);

                String nomeIn = getIntent().getStringExtra("nome");
                nome = nomeIn;


                String urlLogoIn = getIntent().getStringExtra("urlLogo");
                urlLogo =  urlLogoIn;

                String urlBackgroundIn = getIntent().getStringExtra("urlBackground");
                urlBackground =  urlBackgroundIn;

                String cupomNumberIn = getIntent().getStringExtra("cupomNumber");
                txtCupomNumber.setText(cupomNumberIn);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    private void carregarTelaDefault() {
        try {
            txtNomeEstabelecimento.setText(nome);
            txtDetalheNumberDefault.setText("Apresente seu CPF no caixa \n para verificar o seu desconto!");
            imagemCupom.setBackgroundResource(R.drawable.icone_cupom);

            // The pattern gives the zero-padded day, the zero-padded month and the four-digit
            // year, joined by dashes. It uses the device's default locale and time zone and the
            // time the screen opens.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date date = new Date();

            txtDetalhesDataDefault.setText(dateFormat.format(date));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void configurarToolbar() {
        try {

            // The toolbar and title view are looked up again here with the same ids used in
            // capturarComponentesTela, so this method works whether or not that binding succeeded.
            toolbar_simples = findViewById(R.id.toolbar);

            setSupportActionBar(toolbar_simples);

            text_title_activity = (AppCompatTextView) findViewById(R.id.text_title_activity);
            // INVISIBLE rather than GONE keeps the title's space in the toolbar layout while
            // showing nothing.
            text_title_activity.setVisibility(View.INVISIBLE);
            text_title_activity.setText("");


            toolbar_simples.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_minimizar));
            toolbar_simples.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picasso loads each URL off the main thread and sets the image when the download finishes.
     * The logo's scale type is set before its load, so the image is cropped to fill the view when
     * it arrives.
     */
    private void carregarImagem() {
        try {

            //setando images
            Picasso.get()
                    .load(urlBackground)
                    .into(imagemBackground);

            imagemLojaDetalhes.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Picasso.get()
                    .load(urlLogo)
                    .into(imagemLojaDetalhes);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The minimize icon in the toolbar also routes through here, so system back and the toolbar
     * both end in finish().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns false, so no bottom-navigation item is ever marked as selected on this screen.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }
}

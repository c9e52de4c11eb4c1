/*
 * Coupon details and redemption. onCreate reads the extras, registers on BusProviderModulos,
 * requests the coupon's details and places EscanearQRCodeFragment in frameQRCode. The details
 * reply fills in the title and rules. resgatarCupom sends the code that was read, along with
 * organization, coupon and branch. Its EventoGerarCodigo reply either shows an error dialog that
 * allows reading again, or opens SucessoLeCuponActivity with the discount and order number and
 * closes this screen. The activity stays registered from onCreate to onDestroy, so replies that
 * arrive while it is paused still reach it.
 */
package br.com.norvolin.modulolecuponbeneficios.controller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProviderModulos;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulolecuponbeneficios.R;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoDetalhesCupons;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoGerarCodigo;
import br.com.norvolin.modulolecuponbeneficios.fragmentos.EscanearQRCodeFragment;
import br.com.norvolin.modulolecuponbeneficios.repositorio.RepositorioClasseLeCupon;

import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

/**
 * A coupon of a store: its title, description and rules, and the QR code reader
 * (EscanearQRCodeFragment). The code read at the store's counter redeems the coupon, and the
 * redemption opens the success screen.
 */
public class DetalhesCupomLeCuponActivity extends BaseActivity {

    public AppCompatTextView txtNomeDetalhes;
    /** Set once a code was read, so the reader hands on one code at a time. */
    public boolean isQRCodeLido;

    private RepositorioClasseLeCupon repositorioLecupon;
    private HashMap<String, String> header;
    /**
     * All four come from the extras. idFilial is null when no branch address was tapped on the
     * coupon list, and it is sent as-is in the redemption.
     */
    private String idOrganizacao, idCupom, idFilial, nome;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_cupom_lecupon);
        getWindow().setStatusBarColor(corPrimaria);
        // Registration happens before the details request, so its reply cannot arrive unheard.
        BusProviderModulos.getInstance().register(this);
        // Any setup failure is only printed, which leaves the screen partly filled and possibly
        // without the reader.
        try {
            idOrganizacao = getIntent().getStringExtra("idOrganizacao");
            idCupom = getIntent().getStringExtra("idCupom");
            idFilial = getIntent().getStringExtra("idFilial");
            nome = getIntent().getStringExtra("nome");

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(corPrimaria);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener(view -> onBackPressed());

            txtNomeDetalhes = findViewById(R.id.txtNomeDetalhes);
            txtNomeDetalhes.setText(nome);
            ((AppCompatTextView) findViewById(R.id.txtTituloDetalhes)).setText(getIntent().getStringExtra("titulo"));
            ((AppCompatTextView) findViewById(R.id.txtDescricaoDetalhes)).setText(getIntent().getStringExtra("descricao"));
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Aguarde...");

            // The club's base URL comes from the association's discount-club module settings.
            repositorioLecupon = new RepositorioClasseLeCupon(this, new Globals(this).consultarDadosAssociacao().getModulosPadroes().getMODULO_CLUBE_DESCONTO().Url);
            // If no club login is stored, cabecalhoApi throws. The catch then skips the details
            // request and the reader fragment.
            header = MeusCuponsClasseLeCuponActivity.cabecalhoApi(this);

            HashMap<String, String> param = new HashMap<>();
            param.put("organization_id", idOrganizacao);
            param.put("id", idCupom);
            repositorioLecupon.carregarDetalhesCupons(param, header);

            // The reader is added last, after the repository and headers that resgatarCupom needs
            // are ready.
            getSupportFragmentManager().beginTransaction().replace(R.id.frameQRCode, new EscanearQRCodeFragment()).commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProviderModulos.getInstance().unregister(this);
    }

    @Subscribe
    public void retornoDetalhesCupom(EventoDetalhesCupons eventoDetalhesCupons) {
        // On error the extras' title stays and the rules keep the layout's text.
        if (eventoDetalhesCupons.mensagemErro != null) return;
        JsonObject cupom = eventoDetalhesCupons.retornoDetalhesCupons;
        ((AppCompatTextView) findViewById(R.id.txtTituloDetalhes)).setText(cupom.get("title").getAsString());
        ((AppCompatTextView) findViewById(R.id.txtRegrasDetalhes)).setText(cupom.get("rules").getAsString());
    }

    /** Redeems the coupon with the code read from the store's QR code. */
    public void resgatarCupom(String codigoLido) {
        HashMap<String, String> param = new HashMap<>();
        param.put("organization_id", idOrganizacao);
        param.put("coupon_id", idCupom);
        param.put("branch_id", idFilial);
        param.put("qr_code", codigoLido);
        // The dialog stays up until retornoResgate dismisses it, on success or on error.
        progressDialog.show();
        repositorioLecupon.resgatarCupom(param, header);
    }

    @Subscribe
    public void retornoResgate(EventoGerarCodigo eventoGerarCodigo) {
        progressDialog.dismiss();
        if (eventoGerarCodigo.mensagemErro != null) {
            // A refused code can be read again.
            new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                    .setMessage(eventoGerarCodigo.mensagemErro)
                    .setCancelable(false)
                    .setPositiveButton("Entendi", (dialog, which) -> isQRCodeLido = false)
                    .show();
            // Without this return, the code below would read a reply that is absent on error.
            return;
        }
        // The reply must have "discount" and "number". A missing one throws here, and this method
        // does not catch it.
        JsonObject pedido = eventoGerarCodigo.retornoGerarCodigo;
        Intent intent = new Intent(this, SucessoLeCuponActivity.class);
        intent.putExtra("desconto", pedido.get("discount").getAsString());
        intent.putExtra("nome", nome);
        intent.putExtra("urlLogo", getIntent().getStringExtra("urlLogo"));
        intent.putExtra("urlBackground", getIntent().getStringExtra("urlBackground"));
        intent.putExtra("cupomNumber", pedido.get("number").getAsString());
        startActivity(intent);
        // Closing this screen means going back from the success screen does not return to the
        // reader of a coupon already redeemed.
        finish();
    }
}

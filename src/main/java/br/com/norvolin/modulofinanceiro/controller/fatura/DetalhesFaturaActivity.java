/*
 * Reads the invoice from its Intent and fills four labels from it. It then wires two buttons to
 * one onClick that dispatches by view id. Viewing hands the invoice on as JSON, while card payment
 * hands on the Serializable object itself and waits for a result. onActivityResult forwards only a
 * RESULT_OK from that payment, under request code 1, to this screen's caller before closing.
 */
package br.com.norvolin.modulofinanceiro.controller.fatura;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseBoleto;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.controller.pagamentoavulso.PagamentoCartaoActivity;
import br.com.norvolin.modulofinanceiro.util.UtilsLib;

import com.google.gson.Gson;

/**
 * Details of the invoice of the "fatura" extra: opens its PDF (WebViewSegundaVia takes the
 * invoice as JSON) and, when the association uses payments, its card payment; a payment made
 * returns RESULT_OK so that the invoices are fetched again.
 */
public class DetalhesFaturaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same code is checked in onActivityResult, so any other request's result is ignored.
     */
    private static final int PAGAMENTO_CARTAO = 1;

    private ClasseBoleto _fatura;
    private AppCompatButton botaoVisualizarFatura;
    private AppCompatButton botaoPagarCartao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_fatura);
        getWindow().setStatusBarColor(corPrimaria);
        // The extra must be a ClasseBoleto; if it is absent, this yields null and the first getter
        // call below throws NullPointerException.
        _fatura = (ClasseBoleto) getIntent().getSerializableExtra("fatura");

        Toolbar toolbar = findViewById(R.id.toolbar_modal);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(corPrimaria);
        toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        ((AppCompatTextView) findViewById(R.id.text_title_activity_modal)).setText(R.string.titulo_activity_detalhes_fatura);

        ((AppCompatTextView) findViewById(R.id.txtSituacaoDetalhesFatura)).setText(_fatura.getDescricao_situacao());
        ((AppCompatTextView) findViewById(R.id.txtVencimentoDetalhesFatura)).setText(UtilsLib.formatarData(_fatura.getData_vencimento()));
        ((AppCompatTextView) findViewById(R.id.txtPlacasDetalhesFatura)).setText(_fatura.getPlacas());
        ((AppCompatTextView) findViewById(R.id.txtValorDetalhesFatura)).setText(_fatura.getValor());

        botaoVisualizarFatura = findViewById(R.id.botaoVisualizarFatura);
        botaoPagarCartao = findViewById(R.id.botaoPagarCartao);
        botaoVisualizarFatura.getBackground().mutate().setTint(corPrimaria);
        botaoPagarCartao.getBackground().mutate().setTint(corPrimaria);
        botaoVisualizarFatura.setOnClickListener(this);
        botaoPagarCartao.setOnClickListener(this);
        // The association data is read on every onCreate; when payments are off, the button is
        // GONE and takes no space.
        botaoPagarCartao.setVisibility(new Globals(this).consultarDadosAssociacao().isUtilizaPayments() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener, so the view id tells them apart; a view with any other
        // id is ignored.
        if (view.getId() == botaoVisualizarFatura.getId()) {
            // The invoice is serialized to a JSON string here, so WebViewSegundaVia has to parse
            // it back rather than read a Serializable extra.
            startActivity(new Intent(this, WebViewSegundaVia.class).putExtra("fatura", new Gson().toJson(_fatura)));
        } else if (view.getId() == botaoPagarCartao.getId()) {
            // This starts for a result, so the outcome of the payment comes back through
            // onActivityResult under PAGAMENTO_CARTAO.
            startActivityForResult(new Intent(this, PagamentoCartaoActivity.class).putExtra("fatura", _fatura), PAGAMENTO_CARTAO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed payment leaves this screen open with no result set.
        if (requestCode == PAGAMENTO_CARTAO && resultCode == RESULT_OK) {
            // setResult must come before finish for the caller to receive RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }
}

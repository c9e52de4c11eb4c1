/*
 * Shows the logged-in user's virtual card as a two-page flip pager. onCreate loads the first
 * stored user and the login company from GlobalsClubeCerto and builds a BeneficiarioClubeCerto
 * from them. It hands this to a SwipeCartaoClubeCerto adapter together with the company's image,
 * front, back, layout type and text colour. configurarTela then wires the header buttons and, when
 * a custom theme applies, tints the header. onResume flips to page 1 once after a successful
 * onCreate, and taps on the card toggle pages through the verso flag.
 */
package br.com.norvolin.moduloclubecerto.estabelecimento;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dominio.BeneficiarioClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEmpresaClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseUsuarioClubeCerto;
import br.com.norvolin.moduloclubecerto.util.FlipPageViewTransformer;
import br.com.norvolin.moduloclubecerto.util.GlobalsClubeCerto;
import br.com.norvolin.moduloclubecerto.util.ProgressShower;
import br.com.norvolin.moduloclubecerto.util.Utils;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public class CartaoVirtualClubeCertoActivity extends BaseActivity implements ProgressShower {


    /**
     * Selects the page the next tap shows: true sends it to page 0 and false to page 1. Only
     * onClickTelaCartaoVirtual flips it.
     */
    boolean verso = true;
    ImageView icnVoltar;
    TextView lblCarteirinhaVirtual;
    ClasseUsuarioClubeCerto usuario;
    ImageView imgEmpresa;
    ViewPager mViewPager;
    ImageView imgInformacao;
    private ClasseEmpresaClubeCerto empresaSelecionadaLogin;
    LinearLayout areaTelaCartaoVirtual;
    LinearLayout areaCabecalho;
    Picasso mPicasso;
    /**
     * Set true only as the last step of a successful onCreate and cleared on the first resume. The
     * opening flip therefore runs at most once per activity instance, and never after a failed
     * setup.
     */
    boolean inicializacao;
    private ProgressDialog mProgressDialog;
    protected GlobalsClubeCerto globalsClubeCerto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_cartao_clubecerto);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            Window window = getWindow();
            // The launcher icon drawable becomes the window background, visible behind any
            // transparent part of the layout.
            Drawable background = getResources().getDrawable(R.mipmap.ic_launcher);
            // setStatusBarColor takes effect only when the window draws system bar backgrounds, so
            // this flag is added before the colour is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);

            // Not cancelable, so back cannot dismiss it; only showProgress(false) closes it. The
            // same dialog is handed to the card adapter below.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Carregando o cartão...");
            mProgressDialog.setCancelable(false);

            coletarReferencias();

            // Created after the views are collected and before any lookup, because the user,
            // company and theme checks all go through it.
            globalsClubeCerto = new GlobalsClubeCerto(this);


            // Takes the first stored user. An empty result throws IndexOutOfBoundsException, which
            // the outer catch turns into the error toast, and the pager is then left without an
            // adapter.
            usuario = globalsClubeCerto.consultarRegistrosUsuario().get(0);

            empresaSelecionadaLogin = globalsClubeCerto.consultarLoginEmpresa();

            // A dedicated Picasso instance whose listener only prints image load failures;
            // onDestroy shuts it down.
            mPicasso = new Picasso.Builder(this)
                    .listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                            e.printStackTrace();
                        }
                    })
                    .build();

            // The beneficiary combines the user's name and CPF with the code of the login company,
            // not the company held in usuario.
            BeneficiarioClubeCerto beneficiarioClubeCerto = new BeneficiarioClubeCerto();
            beneficiarioClubeCerto.setNome(usuario.getNome());
            beneficiarioClubeCerto.setCpf(usuario.getCPF());
            beneficiarioClubeCerto.setCodigoEmpresa(empresaSelecionadaLogin.getCodigo());

            int tipoLayoutCartao = getTipoLayoutCartao(empresaSelecionadaLogin);
            String corTextoCartaoVirtual = empresaSelecionadaLogin.getCorTextoCartaoVirtual();
            SwipeCartaoClubeCerto  swipeCartaoClubeCerto = new SwipeCartaoClubeCerto(this,
                    beneficiarioClubeCerto,
                    empresaSelecionadaLogin.getImagem(),
                    mProgressDialog, empresaSelecionadaLogin.getFrente(),
                    empresaSelecionadaLogin.getVerso(),
                    tipoLayoutCartao,
                    corTextoCartaoVirtual);


            mViewPager.setAdapter(swipeCartaoClubeCerto);
            // Keeps up to two pages on each side alive, so both card faces stay built and flipping
            // does not recreate them.
            mViewPager.setOffscreenPageLimit(2);
            // Passing true makes the pager draw pages from last to first, which puts earlier pages
            // on top while the transformer runs.
            mViewPager.setPageTransformer(true, new FlipPageViewTransformer());
            // Runs only after usuario, empresaSelecionadaLogin and globalsClubeCerto are set,
            // because the header theming reads them.
            configurarTela();
            inicializacao = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao criar tela de Visualização do Cartão Clube Certo!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the company Tipo text into a layout number. "2" gives 2, while null, "" or "abc" give
     * the default 0: either Utils.isInteiro turns them away or the parse exception is caught.
     */
    private int getTipoLayoutCartao(ClasseEmpresaClubeCerto empresaSelecionadaLogin) {


        int tipoLayoutCartaoPadrao = 0;
        try {
            if (Utils.isInteiro(empresaSelecionadaLogin.getTipo())) {
                tipoLayoutCartaoPadrao = Integer.parseInt(empresaSelecionadaLogin.getTipo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tipoLayoutCartaoPadrao;
    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs. Trace:
     * verso starts true, so the first tap shows page 0 and sets it false; the second tap shows
     * page 1 and sets it true.
     */
    public void onClickTelaCartaoVirtual(View view) {

        try {
            if (verso) {
                mViewPager.setCurrentItem(0);

            } else {
                mViewPager.setCurrentItem(1);
            }
            verso = !verso;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * findViewById returns null for an id missing from the layout instead of throwing. Such a gap
     * surfaces later as a NullPointerException caught in configurarTela.
     */
    private void coletarReferencias() {

        try {
            mViewPager = findViewById(R.id.meu_view_pager);
            icnVoltar = findViewById(R.id.icn_voltar);
            lblCarteirinhaVirtual = findViewById(R.id.lbl_cateira_virtual);
            imgInformacao = findViewById(R.id.icn_info);
            areaTelaCartaoVirtual = findViewById(R.id.area_tela_cartao_virtual);
            areaCabecalho = findViewById(R.id.linear_area_cabecalho_tela_cartao);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao coletar referências da tela!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The back icon and the title both close the screen through onBackPressed, and the info icon
     * opens the instruction dialog. Header theming runs last.
     */
    private void configurarTela() {
        try {
            icnVoltar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            lblCarteirinhaVirtual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            imgInformacao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBtnInformacao();
                }
            });


            setarCorCabecalhoDeAcordoComParametros();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao configurar a tela de Cartão Virtual!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both colours are parsed before any view changes. If the items colour fails Color.parseColor,
     * the IllegalArgumentException is caught below and the header stays completely untouched
     * rather than half themed.
     */
    private void setarCorCabecalhoDeAcordoComParametros() {
        try {
            if (!isTemaPersonalizado()) return;
            int corBackGroundCabecalho = Color.parseColor(empresaSelecionadaLogin.getCorBackgroundCabecalho());
            int corItensCabecalho = Color.parseColor(empresaSelecionadaLogin.getCorItensCabecalho());
            areaCabecalho.setBackgroundColor(corBackGroundCabecalho);
            icnVoltar.setColorFilter(corItensCabecalho);
            imgInformacao.setColorFilter(corItensCabecalho);
            lblCarteirinhaVirtual.setTextColor(corItensCabecalho);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A custom theme needs both a non-null association code and a non-empty header background
     * colour. The items colour is not checked here; it is only parsed later.
     */
    private boolean isTemaPersonalizado() {
        if (globalsClubeCerto.consultarCodigoAssociacaoModuloClubeCerto() == null) {
            return false;
        }else if(Utils.estaNuloOuVazio(empresaSelecionadaLogin.getCorBackgroundCabecalho())){
            return false;
        }
        return true;
    }


    private void onClickBtnInformacao() {
        try {

            // Uses the same two conditions as isTemaPersonalizado: a themed screen names the
            // company, while any other says "Clube Certo".
            String mensagem = "Clube Certo";
            if (!Utils.estaNuloOuVazio(empresaSelecionadaLogin.getCorBackgroundCabecalho()) && (globalsClubeCerto.consultarCodigoAssociacaoModuloClubeCerto() != null)) {
                mensagem = empresaSelecionadaLogin.getNome();
            }

            // String.format puts that name into the placeholder of the resource text.
            mensagem = String.format(getString(R.string.lbl_instrucao_carteirinha_virtual), mensagem);

            exibirModalDialog(mensagem, null);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Erro ao processar click no botão informação!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * A null listener is replaced by an empty one. Either way, tapping OK closes the dialog, and
     * it is the only way out because setCancelable(false) blocks back and outside taps.
     */
    public void exibirModalDialog(String mensagem, DialogInterface.OnClickListener dl) throws Exception {
        if (dl == null) {
            dl = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
        }
        new AlertDialog.Builder(CartaoVirtualClubeCertoActivity.this, R.style.alertDialogClubeCerto)
                .setMessage(mensagem)
                .setPositiveButton("OK", dl).setCancelable(false).show();
    }



    /**
     * Runs on every resume, but executarAnimacaoInicio acts only the first time after a successful
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        executarAnimacaoInicio();
    }

    /**
     * Picasso does not allow its shared singleton to be shut down, but this instance was built in
     * onCreate, so it is shut down here to stop its threads. Setting it to null makes any later
     * call skip this block.
     */
    @Override
    protected void onDestroy() {
        if (mPicasso != null) {
            mPicasso.shutdown();
            mPicasso = null;
        }
        super.onDestroy();
    }

    private void executarAnimacaoInicio() {
        try {
            if (inicializacao) {
                // After a 1000 ms delay the pager moves to page 1. That matches verso still being
                // true, so the next tap returns to page 0.
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(1);
                    }
                }, 1000);

                // Cleared at once, before the delayed move runs, so a quick pause and resume does
                // not queue a second move.
                inicializacao = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ProgressShower hook: true shows and false dismisses the same dialog that was handed to the
     * adapter.
     */
    @Override
    public void showProgress(boolean mostrar) {
        if (mostrar) {
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returns true when the text contains "png" or "jpg" anywhere, so "capa.jpg" and "png_x" both
     * pass; null or empty gives false.
     */
    private boolean isFundoBackgroudValido(String fundo) {
        try {
            if (fundo == null || fundo.isEmpty()) return false;
            return fundo.contains("png") || fundo.contains("jpg");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On an OutOfMemoryError, matched by exact class, it writes a heap dump to a fixed external
     * storage path and then prints the trace. Any other throwable is only printed, and an
     * IOException from the dump is printed and ignored.
     */
    public static class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Class<? extends Throwable> excep = ex.getClass();
            if (excep.equals(OutOfMemoryError.class)) {
                try {
                    Debug.dumpHprofData("/sdcard/dump.hprof");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ex.printStackTrace();
        }
    }
}

/*
 * Feeds a ViewPager with two pages of a virtual member card: position 0 is the front and position
 * 1 the back. Every page inflates the same item layout and then shows one of three containers in
 * it: the default card, or custom layout 1 or 2. A custom layout is used only when tipoCartao is 1
 * or 2 and both frente and verso pass the image-URL check. Custom pages load their background
 * through a Picasso instance shared by all adapters, opening the ProgressDialog before each
 * request and closing it in both callbacks. The beneficiary's name and CPF go into whichever
 * container is visible, and errors are printed and shown as a Toast rather than thrown.
 */
package br.com.norvolin.moduloclubecerto.estabelecimento;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dominio.BeneficiarioClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.LadoCartaoVirtualClubeCerto;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SwipeCartaoClubeCerto extends PagerAdapter {

    /**
     * Background image URLs for page 0 (frente) and page 1 (verso); both must pass
     * isFundoBackgroudValido before either custom layout is used.
     */
    String frente;
    String verso;
    /**
     * Value 1 or 2 selects a custom layout; any other value gives the default card.
     */
    int tipoCartao;
    private Context mContext;
    /**
     * Holds two entries so that get(position) in instantiateItem succeeds for both pages that
     * getCount reports; the entries' contents are not read anywhere else here.
     */
    private ArrayList<LadoCartaoVirtualClubeCerto> mListaLadoCartaoVirtuals;
    /**
     * Shared by every page: each custom page opens it and closes it, with no count of requests
     * still in flight.
     */
    private ProgressDialog mProgressDialog;
    BeneficiarioClubeCerto mBeneficiario;
    String mStrUrlLogoEmpresa;
    /**
     * Null or empty is replaced by mCorTextoPadrao on first use, and that replacement is stored
     * back here.
     */
    String mCorTexto;
    String mCorTextoPadrao = "#000000";
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNomeItem;

        public ViewHolder(View itemView) {
            super(itemView);

        }

    }

    Picasso mPicasso;
    /**
     * Static, so every adapter instance reuses the Picasso built by the first constructor that
     * finds it null.
     */
    private static Picasso sPicasso;

    /**
     * If any step throws, the Toast is shown and the fields set after that step stay null, so a
     * later instantiateItem may fail and return null.
     */
    public SwipeCartaoClubeCerto(final Context context, BeneficiarioClubeCerto beneficiario, String urlLogoEmpresa, ProgressDialog progressDialog, String frente, String verso, int tipoCartao, String corTexto) {

        try {

            this.mContext = context;
            this.mBeneficiario = beneficiario;
            LadoCartaoVirtualClubeCerto ladoCartaoVirtual1 = new LadoCartaoVirtualClubeCerto("LadoCartaoVirtual 1");
            LadoCartaoVirtualClubeCerto ladoCartaoVirtual2 = new LadoCartaoVirtualClubeCerto("LadoCartaoVirtual 2");

            this.mListaLadoCartaoVirtuals = new ArrayList();
            this.mListaLadoCartaoVirtuals.add(ladoCartaoVirtual1);
            this.mListaLadoCartaoVirtuals.add(ladoCartaoVirtual2);

            this.mStrUrlLogoEmpresa = urlLogoEmpresa;
            this.mProgressDialog = progressDialog;
            // This is a shared Picasso instance, built once, whose listener only prints load
            // failures. The per-request Callbacks below are what close the progress dialog.
            if (sPicasso == null) {
                // A lambda that uses no field keeps no reference to this adapter or its screen.
                sPicasso = new Picasso.Builder(context.getApplicationContext())
                        .listener((picasso, uri, e) -> e.printStackTrace()).build();
            }
            mPicasso = sPicasso;
            this.frente = frente;
            this.verso = verso;
            this.tipoCartao = tipoCartao;
            this.mCorTexto = corTexto;

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Erro ao contruir adapter cartão virtual!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Inflates with attachToRoot false and then adds the view by hand, so it is attached once. The
     * same view is returned as the page key, which matches the identity check in isViewFromObject.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        try {
            ViewGroup scaledView = null;
            LadoCartaoVirtualClubeCerto ladoCartao = mListaLadoCartaoVirtuals.get(position);
            scaledView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_view_pager_clubecerto, container, false);

            container.addView(scaledView);
            // Both sides must be valid. For example, tipoCartao 2 with frente "a.png" and verso
            // "b.jpg" gives layout 2, but the same tipoCartao with verso null falls back to the
            // default card on both pages.
            if (fundoCartaoPreenchidoCorretamente()) {
                switch (tipoCartao) {
                    case 1:
                        exibirCartaoLayoutPersonalizadoDoTipo1(position, scaledView);
                        break;
                    case 2:
                        exibirCartaoLayoutPersonalizadoDoTipo2(position, scaledView);
                        break;
                    default:
                        exibirCartaoLayoutPadrao(position, scaledView);
                        break;
                }
            } else {
                exibirCartaoLayoutPadrao(position, scaledView);
            }

            return scaledView;

        } catch (Exception e) {
            Toast.makeText(mContext, "Erro ao processar item!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return null;
        }
    }

    private boolean fundoCartaoPreenchidoCorretamente() {

        if (isFundoBackgroudValido(frente) && isFundoBackgroudValido(verso)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Shows the default container and hides both custom ones. No image is loaded here, so the
     * progress dialog is not touched. Page 0 shows the front content with the rounded border
     * drawable. Page 1 hides the front content and shows the upper, lower and contact areas, with
     * the QR code image hidden.
     */
    private void exibirCartaoLayoutPadrao(int position, ViewGroup scaledView) {
        try {

            LinearLayout areaCartaoPadrao = (LinearLayout) scaledView.findViewById(R.id.area_cartao_layout_padrao);
            RelativeLayout areaFrente = (RelativeLayout) scaledView.findViewById(R.id.area_conteudo_frontal);

            FrameLayout areaPersonalizado1 = (FrameLayout) scaledView.findViewById(R.id.area_cartao_layout_personalizado_layout_1);
            FrameLayout areaPersonalizado2 = (FrameLayout) scaledView.findViewById(R.id.area_cartao_layout_personalizado_layout_2);

            areaCartaoPadrao.setVisibility(View.VISIBLE);
            areaPersonalizado1.setVisibility(View.GONE);
            areaPersonalizado2.setVisibility(View.GONE);

            LinearLayout areaSuperior = (LinearLayout) scaledView.findViewById(R.id.area_superior_layout_padrao);
            LinearLayout areaInferior = (LinearLayout) scaledView.findViewById(R.id.area_inferior_layout_padrao);

            LinearLayout areaContatoClubeCerto = (LinearLayout) scaledView.findViewById(R.id.area_contato_clube_certo_layout_padrao);

            TextView strNome_Beneficiario_Cartao = (TextView) scaledView.findViewById(R.id.nome_beneficiario_cartao_layout_padrao);
            TextView strCpf_Beneficiario_Cartao = (TextView) scaledView.findViewById(R.id.cpf_beneficiario_cartao__layout_padrao);

            strNome_Beneficiario_Cartao.setText(mBeneficiario.getNome());
            strCpf_Beneficiario_Cartao.setText(mBeneficiario.getCpf());

            ImageView imgQr_code = (ImageView) scaledView.findViewById(R.id.img_qrcode);

            if (position == 0) {
                areaSuperior.setVisibility(View.GONE);
                areaInferior.setVisibility(View.GONE);
                areaFrente.setVisibility(View.VISIBLE);
                areaCartaoPadrao.setBackground(ContextCompat.getDrawable(mContext, R.drawable.borda_arredondada_clubecerto));
            } else if (position == 1) {
                areaSuperior.setVisibility(View.VISIBLE);
                areaInferior.setVisibility(View.VISIBLE);
                areaFrente.setVisibility(View.GONE);
                areaContatoClubeCerto.setVisibility(View.VISIBLE);
                imgQr_code.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Erro ao exibir cartão padrão", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows custom container 1, fills and colours name and CPF, then loads frente (page 0) or
     * verso (page 1) into that page's background ImageView. The content area is hidden only on
     * page 0, so page 1 keeps whatever visibility the layout gives it.
     */
    private void exibirCartaoLayoutPersonalizadoDoTipo1(int position, ViewGroup scaledView) {
        try {

            LinearLayout areaCartaoPadrao = (LinearLayout) scaledView.findViewById(R.id.area_cartao_layout_padrao);

            FrameLayout areaPersonalizado1 = (FrameLayout) scaledView.findViewById(R.id.area_cartao_layout_personalizado_layout_1);
            FrameLayout areaPersonalizado2 = (FrameLayout) scaledView.findViewById(R.id.area_cartao_layout_personalizado_layout_2);

            areaCartaoPadrao.setVisibility(View.GONE);
            areaPersonalizado1.setVisibility(View.VISIBLE);
            areaPersonalizado2.setVisibility(View.GONE);

            TextView strNome_Beneficiario_Cartao = (TextView) scaledView.findViewById(R.id.nome_beneficiario_layout_1);
            TextView strCpf_Beneficiario_Cartao = (TextView) scaledView.findViewById(R.id.cpf_beneficiario_layout_1);

            strNome_Beneficiario_Cartao.setText(mBeneficiario.getNome());
            strCpf_Beneficiario_Cartao.setText(mBeneficiario.getCpf());

            setarCorDoTextoConformeVindoPorParametro(strNome_Beneficiario_Cartao, strCpf_Beneficiario_Cartao);

            ImageView imgFundoFrenteLayout1 = (ImageView) scaledView.findViewById(R.id.img_fundo_frente_layout_1);
            LinearLayout areaConteudoPersonalizado = (LinearLayout) scaledView.findViewById(R.id.area_conteudo_personalizado_layout_1);

            // Opened before the request and closed in both onSuccess and onError, so a broken URL
            // still dismisses the dialog. Because calls are not counted, the first page whose
            // image finishes dismisses the dialog even if the other page is still loading.
            showProgress(true);
            if (position == 0) {
                areaConteudoPersonalizado.setVisibility(View.GONE);
                // fit() scales the image to the ImageView's measured size, and centerInside keeps
                // the whole image visible without cropping.
                mPicasso.load(frente).fit().centerInside().into(imgFundoFrenteLayout1, new Callback() {
                    @Override
                    public void onSuccess() {
                        showProgress(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        showProgress(false);
                    }
                });
            } else if (position == 1) {
                mPicasso.load(verso).fit().centerInside().into(imgFundoFrenteLayout1, new Callback() {
                    @Override
                    public void onSuccess() {
                        showProgress(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        showProgress(false);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Erro ao exibir o cartão com layout personalizado!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses mCorTexto with Color.parseColor, for example "#FF0000" or a named colour. An
     * unparseable value throws IllegalArgumentException, which is caught here, and both TextViews
     * then keep the colour from the layout.
     */
    private void setarCorDoTextoConformeVindoPorParametro(TextView strNome_Beneficiario_Cartao, TextView strCpf_Beneficiario_Cartao) {

        try {
            if (mCorTexto == null || mCorTexto.isEmpty()) {
                mCorTexto = mCorTextoPadrao;
            }
            strNome_Beneficiario_Cartao.setTextColor(Color.parseColor(mCorTexto));
            strCpf_Beneficiario_Cartao.setTextColor(Color.parseColor(mCorTexto));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same steps as layout 1, using the views of container 2 and img_fundo_frente_layout_2.
     */
    private void exibirCartaoLayoutPersonalizadoDoTipo2(int position, ViewGroup scaledView) {
        try {

            LinearLayout areaCartaoPadrao = (LinearLayout) scaledView.findViewById(R.id.area_cartao_layout_padrao);

            FrameLayout areaPersonalizado1 = (FrameLayout) scaledView.findViewById(R.id.area_cartao_layout_personalizado_layout_1);
            FrameLayout areaPersonalizado2 = (FrameLayout) scaledView.findViewById(R.id.area_cartao_layout_personalizado_layout_2);

            areaCartaoPadrao.setVisibility(View.GONE);
            areaPersonalizado1.setVisibility(View.GONE);
            areaPersonalizado2.setVisibility(View.VISIBLE);

            TextView strNome_Beneficiario_Cartao = (TextView) scaledView.findViewById(R.id.nome_beneficiario_layout_2);
            TextView strCpf_Beneficiario_Cartao = (TextView) scaledView.findViewById(R.id.cpf_beneficiario_layout_2);

            strNome_Beneficiario_Cartao.setText(mBeneficiario.getNome());
            strCpf_Beneficiario_Cartao.setText(mBeneficiario.getCpf());

            setarCorDoTextoConformeVindoPorParametro(strNome_Beneficiario_Cartao, strCpf_Beneficiario_Cartao);

            ImageView imgFundoFrente = (ImageView) scaledView.findViewById(R.id.img_fundo_frente_layout_2);
            LinearLayout areaConteudoPersonalizado = (LinearLayout) scaledView.findViewById(R.id.area_conteudo_personalizado_layout_2);

            showProgress(true);
            if (position == 0) {
                areaConteudoPersonalizado.setVisibility(View.GONE);
                mPicasso.load(frente).fit().centerInside().into(imgFundoFrente,new Callback() {
                    @Override
                    public void onSuccess() {
                        showProgress(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        showProgress(false);
                    }
                });
            } else if (position == 1) {
                mPicasso.load(verso).fit().centerInside().into(imgFundoFrente, new Callback() {
                    @Override
                    public void onSuccess() {
                        showProgress(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        showProgress(false);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Erro ao exibir o cartão com layout personalizado!", Toast.LENGTH_LONG).show();
        }
    }

    private boolean isFundoBackgroudValido(String strFundo) {
        boolean isFundoBackgroundValido = false;

        try {

            if (strFundo != null && !strFundo.isEmpty()) {
                // Because contains is used, "png" or "jpg" in a path or query also counts, not
                // only as the file extension.
                if (strFundo.contains("png") || strFundo.contains("jpg")) {
                    isFundoBackgroundValido = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFundoBackgroundValido;

    }

    /**
     * Resolves both colour resource ids, tints the drawable's pixels with the background colour
     * using SRC_IN, and sets it as the area's background. The text colour is applied only when the
     * area's first child is a TextView. Resource errors are thrown to the caller.
     */
    private void setarCorFundoEmBotao(int drawable, int idCorFundo, int idCorFrente, LinearLayout areaButton) throws Exception {

        Drawable d = ContextCompat.getDrawable(mContext, drawable);

        int colorFundoBotao = ContextCompat.getColor(mContext, idCorFundo);
        int colorTextButton = ContextCompat.getColor(mContext, idCorFrente);

        d.setColorFilter(colorFundoBotao, PorterDuff.Mode.SRC_IN);
        d.mutate();

        areaButton.setBackground(d);
        View view = areaButton.getChildAt(0);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(colorTextButton);
        }
    }

    /**
     * Removes the view that instantiateItem returned as this page's key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Exceptions from show or dismiss are printed and swallowed, so a late Picasso callback cannot
     * crash the pager. This covers a dialog whose window has already gone, and a null dialog.
     */
    public void showProgress(boolean show) {
        try {
            if (show) {
                mProgressDialog.show();
            } else {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed at two pages, front and back, matching the two entries in mListaLadoCartaoVirtuals and
     * the position 0 and 1 branches above.
     */
    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Reference equality works because instantiateItem returns the inflated view itself as the
     * page object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

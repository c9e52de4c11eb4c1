/*
 * Shows one benefit decoded from the JSON extra "Beneficio". It tints the header and icons with
 * the theme colours from BaseActivity, then fills the texts, the rating and the image, which
 * Picasso loads from the benefit's URL. It then wires each contact row, the rules toggle, the
 * route button and the coupon button. Contact rows go through mostrarContato, which hides a row
 * whose value is empty and otherwise makes the row open a call alert, an email or a WhatsApp chat.
 * The coupon button passes the same raw JSON string on to LeituraQrcodeActivity instead of
 * serialising the parsed object again.
 */
package br.com.norvolin.modulobeneficios.controllers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulobeneficios.databinding.ActivityDetalhesBeneficioBinding;
import br.com.norvolin.modulobeneficios.objetodominio.ClasseBeneficio;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

/**
 * One benefit ("Beneficio", JSON): the establishment, its contacts, rules and place; "use coupon"
 * reads the establishment's QR code.
 */
public class DetalhesBeneficioActivity extends BaseActivity {

    private ActivityDetalhesBeneficioBinding binding;
    private ClasseBeneficio beneficio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetalhesBeneficioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(corPrimaria);
        BeneficiosActivity.configurarToolbar(this, (Toolbar) binding.toolbar);
        beneficio = new Gson().fromJson(getIntent().getStringExtra("Beneficio"), ClasseBeneficio.class);

        binding.constraintImagemFundo.setBackgroundColor(corPrimaria);
        // mutate() gives this view its own drawable state before tinting, so the tint does not
        // spread to other views that share the same drawable resource.
        binding.imagemFundoBeneficio.getDrawable().mutate().setTint(corSecundaria);
        for (AppCompatImageView icone : new AppCompatImageView[]{binding.imagemTelefone, binding.imagemEmail, binding.imagemWhatsApp,
                binding.imagemPonteiroLocalizacao, binding.imagemMostrarRegras})
            icone.getDrawable().mutate().setTint(corPrimaria);
        Picasso.get().load(beneficio.getUrlImagem()).into(binding.imagemBeneficio);
        binding.textoEmpresa.setText(beneficio.getEmpresa());
        binding.textoCategoria.setText(beneficio.getCategoria());
        binding.textoDescricao.setText(beneficio.getDescricao());
        binding.ratingBarAvaliacaoBeneficio.setRating(beneficio.getAvaliacao());
        binding.txtLogradouro.setText(beneficio.getLogradouro());
        binding.textoRegrasParceria.setText(beneficio.getRegras());

        // The listeners read the beneficio field when they are tapped, which is after onCreate has
        // set it, so each tap uses the decoded benefit.
        mostrarContato(binding.linearLayoutTelefone, binding.textoTelefone, beneficio.getTelefone(),
                v -> UtilsMobile.mostrarAlertaFazerLigacao(beneficio.getTelefone(), this));
        mostrarContato(binding.linearLayoutEmail, binding.textoEmail, beneficio.getEmail(),
                v -> startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + beneficio.getEmail()))));
        // Every character that is not a digit is stripped before the number is placed after +55 in
        // the link; for example "(11) 2345-6789" gives phone=+551123456789.
        mostrarContato(binding.linearLayoutWhatsApp, binding.textoWhatsApp, beneficio.getWhatsApp(),
                v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+55"
                        + beneficio.getWhatsApp().replaceAll("[^0-9]", "")))));

        // The toggle decides from the current visibility, so the first tap shows the rules only if
        // the layout starts with them hidden. The arrow turns 180 degrees while the rules are open
        // and back to 0 when they are closed.
        binding.linearLayoutRegras.setOnClickListener(v -> {
            boolean mostrar = binding.textoRegrasParceria.getVisibility() != View.VISIBLE;
            binding.textoRegrasParceria.setVisibility(mostrar ? View.VISIBLE : View.GONE);
            binding.imagemMostrarRegras.setRotation(mostrar ? 180 : 0);
        });
        binding.botaoComoChegarBeneficio.getBackground().mutate().setTint(corSecundaria);
        // Latitude and longitude are strings joined unchanged into the destination, so values
        // "-23.5" and "-46.6" give destination=-23.5,-46.6.
        binding.botaoComoChegarBeneficio.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + beneficio.getLatitude() + "," + beneficio.getLongitude()))));
        binding.botaoUtilizarCupom.getBackground().mutate().setTint(corPrimaria);
        binding.botaoUtilizarCupom.setOnClickListener(v -> startActivity(new Intent(this, LeituraQrcodeActivity.class)
                .putExtra("Beneficio", getIntent().getStringExtra("Beneficio"))));
    }

    /**
     * A null or empty value hides the whole row with GONE, so it takes no space and gets no
     * listener. Otherwise the text is set and the whole row, not only the text, answers taps.
     */
    private static void mostrarContato(View linha, AppCompatTextView texto, String valor, View.OnClickListener aoTocar) {
        if (TextUtils.isEmpty(valor)) {
            linha.setVisibility(View.GONE);
        } else {
            texto.setText(valor);
            linha.setOnClickListener(aoTocar);
        }
    }
}

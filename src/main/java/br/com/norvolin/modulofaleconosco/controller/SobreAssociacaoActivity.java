/*
 * Read-only screen showing the association's description text and logo, with the toolbar and
 * backgrounds painted in corPrimaria. onCreate first looks up the views, then fills them; the
 * configuration step relies on those fields already being set. Closing finishes the activity with
 * a slide-down exit animation.
 */
package br.com.norvolin.modulofaleconosco.controller;

import android.os.Bundle;
import android.text.util.Linkify;
import android.text.method.LinkMovementMethod;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulofaleconosco.R;

import com.squareup.picasso.Picasso;

public class SobreAssociacaoActivity extends BaseActivity {

	private AppCompatTextView txtSobre, textoTituloActivity;

	private Toolbar toolbar;
	private AppCompatImageView imagemLogoAssociacao;

	private Globals _globals;
	private LinearLayoutCompat linearLayoutRootSobreAssociacao;
	private RelativeLayout relativeLayoutFundoImagem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			getWindow().setStatusBarColor(corPrimaria);

			setContentView(R.layout.activity_sobre_associacao);

			_globals = new Globals(this);

			// Order matters: configurarComponentesTela uses the fields assigned here and would hit
			// null views if run first.
			capturarComponentesTela();
			configurarComponentesTela();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void capturarComponentesTela() {
		try {
			toolbar = findViewById(R.id.toolbar);
			textoTituloActivity = findViewById(R.id.text_title_activity);
			imagemLogoAssociacao = findViewById(R.id.imgLogoAssociacao);
			txtSobre = findViewById(R.id.txtSobre);
			relativeLayoutFundoImagem = findViewById(R.id.relativeLayoutFundoImagem);
			linearLayoutRootSobreAssociacao = findViewById(R.id.linearLayoutRootSobreAssociacao);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void configurarComponentesTela() {
		try {
			setSupportActionBar(toolbar);

			// The toolbar title is left blank; the logo and text below identify the screen.
			textoTituloActivity.setText("");

			toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_minimizar));
			toolbar.setNavigationOnClickListener(view -> onBackPressed());
			toolbar.setBackgroundColor(corPrimaria);

			relativeLayoutFundoImagem.setBackgroundColor(corPrimaria);
			linearLayoutRootSobreAssociacao.setBackgroundColor(corPrimaria);

			// The association text is linkified for every Linkify type; LinkMovementMethod is what
			// makes those links respond to taps.
			txtSobre.setText(UtilsMobile.linkifyHtml(_globals.consultarDadosAssociacao().getTextoAssociacao(), Linkify.ALL));
			txtSobre.setMovementMethod(LinkMovementMethod.getInstance());

			carregarLogoAssociacao();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void carregarLogoAssociacao() {
		try {
			// Picasso loads the logo from the association's URL into the image view.
			Picasso.get().load(_globals.consultarDadosAssociacao().getUrlLogomarca()).into(imagemLogoAssociacao);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		try {
			super.onBackPressed();
			finish();
			// Called right after finish() so the slide-down animation applies to this activity's
			// exit.
			overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

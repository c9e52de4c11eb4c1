/*
 * Screen where the logged-in user sends an ombudsman message to the association, with their name,
 * CPF, phone and e-mail prefilled from Globals. onCreate builds the reason list and layout; each
 * text change and each send click runs the same ordered validation. A valid send builds a
 * ClasseEntradaOuvidoria, serializes it with Gson and hands it to RepositorioAssociacao, showing a
 * progress view. retornoEnviarEmailOuvidoria receives the resulting OuvidoriaEvento, hides that
 * progress and reports success or the error.
 */
package br.com.norvolin.modulofaleconosco.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassociacao.repositorio.RepositorioAssociacao;
import br.com.norvolin.moduloassociacao.repositorio.evento.OuvidoriaEvento;
import br.com.norvolin.modulofaleconosco.R;
import br.com.norvolin.modulofaleconosco.adapter.AdapterMotivos;
import br.com.norvolin.modulofaleconosco.databinding.ActivityOuvidoriaBinding;
import br.com.norvolin.modulofaleconosco.objetodominio.ClasseEntradaOuvidoria;
import br.com.norvolin.modulofaleconosco.objetodominio.ClasseOuvidoria;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class OuvidoriaActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Selected contact reason, read by both validation methods and sent as the message type.
	 * Nothing in this class assigns it, so it stays null, and every send is refused, until
	 * something outside sets it.
	 */
	public String motivoOuvidoria;
	private Globals _globals;
	private ActivityOuvidoriaBinding binding;
	private AdapterMotivos adapterMotivos;
	private RepositorioAssociacao associacaoRepositorio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			binding = ActivityOuvidoriaBinding.inflate(getLayoutInflater());
			setContentView(binding.getRoot());

			getWindow().setStatusBarColor(corPrimaria);
			_globals = new Globals(this);

			associacaoRepositorio = new RepositorioAssociacao(this);

			// The five fixed reasons shown as selectable chips; the adapter gets this activity as
			// its first argument.
			adapterMotivos = new AdapterMotivos(OuvidoriaActivity.this, new ArrayList<String>
					(Arrays.asList("Elogio", "Sugestão", "Solicitação", "Denúncia", "Cancelamento")));

			configurarLayout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration happens on every resume so retornoEnviarEmailOuvidoria can be reached while
		// the screen is in front.
		BusProvider.registrar(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		BusProvider.desRegistrar();
	}

	@Override
	public void onBackPressed() {
		try {
			super.onBackPressed();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void configurarLayout() {
		try {
			Toolbar toolbar = findViewById(R.id.toolbar_modal);
			AppCompatTextView textoTitulo = findViewById(R.id.text_title_activity_modal);
			setSupportActionBar(toolbar);

			// Resource title is the default; the association's configured module description
			// replaces it when present, and the finally sets whichever value survived.
			String titulo = getResources().getString(R.string.titulo_activity_ouvidoria);
			try {
				titulo = _globals.consultarDadosAssociacao().getModulosPadroes().getMODULO_FALE_CONOSCO_OUVIDORIA().DescricaoApp;
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				textoTitulo.setText(titulo);
			}

			toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_minimizar));
			toolbar.setNavigationOnClickListener(view -> onBackPressed());
			toolbar.setBackgroundColor(corPrimaria);

			binding.toolbarOuvidoria.setBackgroundColor(corPrimaria);

			// mutate() gives each icon its own drawable state, so tinting does not change other
			// users of the same resource.
			binding.iconeTelefoneOuvidoria.getDrawable().mutate().setTint(corPrimaria);
			binding.iconeEmailOuvidoria.getDrawable().mutate().setTint(corPrimaria);

			// Wrapping flexbox lets the reason chips flow onto new rows instead of one scrolling
			// line.
			FlexboxLayoutManager flexLayout = new FlexboxLayoutManager(OuvidoriaActivity.this);
			flexLayout.setFlexWrap(FlexWrap.WRAP);
			binding.recyclerViewMotivos.setLayoutManager(flexLayout);
			binding.recyclerViewMotivos.setAdapter(adapterMotivos);

			// Keeps only the first word and capitalizes it, e.g. "MARIA SILVA" gives "Maria". An
			// empty name makes substring throw, and the outer catch then skips every later step,
			// including the listener setup.
			String primeiroNome = _globals.consultarDadosUsuario().getNome().split(" ")[0];
			String primeiroNomeFormatado = primeiroNome.substring(0, 1).toUpperCase()
					+ primeiroNome.substring(1).toLowerCase();

			binding.textoBoasVindasOuvidoria.setText(String.format("Olá %s, tudo bem?", primeiroNomeFormatado));
			binding.textoNomeOuvidoria.setText(UtilsMobile
					.refatorarPrimeiraLetraMaiuscula(_globals.consultarDadosUsuario().getNome()));

			// The mask formats typed digits as "(##)#####-####", so a full number such as
			// "(11)98765-4321" is 14 characters long.
			binding.editTelefoneOuvidoria.addTextChangedListener(UtilsMobile.formatarMascara(
					binding.editTelefoneOuvidoria, "(##)#####-####"));

			binding.editTelefoneOuvidoria.setText(String.format("(%s) %s",
					_globals.consultarDadosUsuario().getDdd_celular(),
					_globals.consultarDadosUsuario().getTelefone_celular()));

			binding.textoCpfOuvidoria.setText(UtilsMobile.cpfCNPJMask(_globals.consultarDadosUsuario().getCpf()));
			binding.editEmailOuvidoria.setText(_globals.consultarDadosUsuario().getEmail());

			configurarListenersEmailTelefoneDescricaoSolicitacao();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Wires the send button and makes edits to the description, phone and e-mail re-run
	 * validarBotaoEnviar, so the button colour follows the form state as the user types.
	 */
	private void configurarListenersEmailTelefoneDescricaoSolicitacao() {
		try {
			binding.botaoEnviarOuvidoria.setOnClickListener(this);

			binding.editDescricaoSolicitacao.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
					validarBotaoEnviar();
				}

				@Override
				public void afterTextChanged(Editable editable) {
					try {
						// The limit notice shows only when the length is exactly 350 and hides at
						// any other length.
						if (binding.editDescricaoSolicitacao.length() == 350) {
							binding.textoLimiteCaracteres.setVisibility(View.VISIBLE);
						} else {
							binding.textoLimiteCaracteres.setVisibility(View.GONE);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});

			binding.editTelefoneOuvidoria.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
					validarBotaoEnviar();
				}

				@Override
				public void afterTextChanged(Editable editable) {

				}
			});

			binding.editEmailOuvidoria.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
					validarBotaoEnviar();
				}

				@Override
				public void afterTextChanged(Editable editable) {

				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private boolean validarCamposEmailTelefoneDescricaoSolicitacao() {
		boolean camposValidos = false;
		try {
			if (TextUtils.isEmpty(motivoOuvidoria)) {
				return camposValidos;
			}

			if (TextUtils.isEmpty(binding.editTelefoneOuvidoria.getText())
					|| binding.editTelefoneOuvidoria.getText().length() < 13) {
				return camposValidos;
			}

			if (TextUtils.isEmpty(binding.editEmailOuvidoria.getText())
					|| !Pattern.compile(".+@.+\\..+").matcher(binding.editEmailOuvidoria.getText()).matches()) {
				return camposValidos;
			}

			if (TextUtils.isEmpty(binding.editDescricaoSolicitacao.getText().toString().trim())) {
				return camposValidos;
			}

			camposValidos = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			camposValidos = false;
		} finally {
			return camposValidos;
		}
	}

	/**
	 * Repeats the validation order above, so the toast names the first field that failed. It is
	 * only reached when validation failed, so one branch always sets the message.
	 */
	private void exibirMensagemErro() {
		try {
			String mensagem = "";

			if (TextUtils.isEmpty(motivoOuvidoria)) {
				mensagem = "Favor selecionar o motivo do contato.";
			} else if (TextUtils.isEmpty(binding.editTelefoneOuvidoria.getText())
					|| binding.editTelefoneOuvidoria.getText().length() < 13) {
				mensagem = "Favor informar o telefone.";
			} else if (TextUtils.isEmpty(binding.editEmailOuvidoria.getText())
					|| !Pattern.compile(".+@.+\\..+").matcher(binding.editEmailOuvidoria.getText()).matches()) {
				mensagem = "Favor informar o e-mail.";
			} else if (TextUtils.isEmpty(binding.editDescricaoSolicitacao.getText().toString().trim())) {
				mensagem = "Favor informar a mensagem.";
			}

			UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, mensagem, OuvidoriaActivity.this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Only changes the colour: primary when valid, light grey otherwise. The button stays
	 * clickable, and onClick validates again before sending.
	 */
	public void validarBotaoEnviar() {
		try {
			if (validarCamposEmailTelefoneDescricaoSolicitacao()) {
				binding.botaoEnviarOuvidoria.getBackground().mutate().setTint(corPrimaria);
			} else {
				binding.botaoEnviarOuvidoria.setBackgroundTintList(AppCompatResources.getColorStateList(this, R.color.cor_cinza_baixo));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads the values as displayed, so name and CPF carry their on-screen formatting and the
	 * phone keeps its mask. The progress shown first stays up until retornoEnviarEmailOuvidoria
	 * hides it.
	 */
	private void enviarEmailOuvidoria() {
		try {
			mostrarProgress(R.id.progress_ouvidoria);

			String nomeAssociado = binding.textoNomeOuvidoria.getText().toString();
			String cpfAssociado = binding.textoCpfOuvidoria.getText().toString();
			String telefoneAssociado = binding.editTelefoneOuvidoria.getText().toString();
			String emailAssociado = binding.editEmailOuvidoria.getText().toString();
			String mensagem = binding.editDescricaoSolicitacao.getText().toString();

			ClasseOuvidoria ouvidoria = new ClasseOuvidoria();
			ouvidoria.setCodigoAssociacao(_globals.consultarCodigoAssociacaoPadrao());
			ouvidoria.setNomeAssociado(nomeAssociado);
			ouvidoria.setTipoOuvidoria(motivoOuvidoria);
			ouvidoria.setTelefoneAssociado(telefoneAssociado);
			ouvidoria.setEmailAssociado(emailAssociado);
			ouvidoria.setMensagem(mensagem);
			ouvidoria.setCpfAssociado(cpfAssociado);
			ouvidoria.setToken(_globals.consultarDeviceToken());

			String remetente;

			if (!TextUtils.isEmpty(_globals.consultarDadosAssociacao().getEmailOuvidoria())) {
				remetente = _globals.consultarDadosAssociacao().getEmailOuvidoria();
			} else {
				// Sem e-mail de ouvidoria, usa o e-mail principal
				remetente = _globals.consultarDadosAssociacao().getEmailPrincipal();
			}

			ClasseEntradaOuvidoria entradaOuvidoria = new ClasseEntradaOuvidoria();
			entradaOuvidoria.setOuvidoria(ouvidoria);
			entradaOuvidoria.setRemetente(remetente);

			// The association's main e-mail is always copied, even when it is also the sender
			// chosen above.
			entradaOuvidoria.setCopias(new String[]{_globals.consultarDadosAssociacao().getEmailPrincipal()});

			entradaOuvidoria.setSessaoAplicativo(_globals.consultarEntradaSessaoAplicativo());

			// The whole request, including session data, is sent to the repository as a single
			// JSON string.
			String entrada = new Gson().toJson(entradaOuvidoria);

			associacaoRepositorio.enviarEmailOuvidoria(entrada);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Handler for the OuvidoriaEvento that follows the repository call. A null mensagemErro means
	 * the server answered; its "Sucesso" flag then chooses a confirmation dialog or the server's
	 * "RetornoErro" text. A missing key throws, and the catch shows the generic retry message.
	 */
	@Retorno
	public void retornoEnviarEmailOuvidoria(OuvidoriaEvento dados) {
		esconderProgress(R.id.progress_ouvidoria);

		try {
			if (dados.mensagemErro == null) {
				if (dados.retornoOuvidoria.get("Sucesso").getAsBoolean()) {
					// Tapping the dialog button closes the screen through onBackPressed.
					UtilsMobile.mostrarAlertaComBotao("Sucesso", "Envio realizado com sucesso. Obrigado pelo contato!", (dialog, which) -> onBackPressed(), OuvidoriaActivity.this);
				} else {
					UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, dados.retornoOuvidoria.get("RetornoErro").getAsString(), OuvidoriaActivity.this);
				}
			} else {
				UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, dados.mensagemErro, OuvidoriaActivity.this);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_LONG, "Não foi possivel realizar o envio, favor tentar novamente!", OuvidoriaActivity.this);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Validates again on click, because the button tint alone does not block sending.
			if (v.getId() == binding.botaoEnviarOuvidoria.getId()) {
				if (validarCamposEmailTelefoneDescricaoSolicitacao()) {
					enviarEmailOuvidoria();
				} else {
					exibirMensagemErro();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

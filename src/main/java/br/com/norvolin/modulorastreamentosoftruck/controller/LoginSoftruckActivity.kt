/*
 * Runs a login screen for vehicle tracking that needs a configuration object passed as an intent
 * extra, authenticates the user and then loads that user's vehicles before opening a
 * plate-selection screen. Requests go out through RepositorioSoftruck, and replies come back as
 * bus events delivered to the @Retorno methods, so the activity registers with BusProvider in
 * onStart and unregisters in onStop. The flow is: a button click or saved credentials, then
 * autenticarUsuarioSoftruck, then retornoAutenticacaoUsuarioSoftruck, then
 * consultarListaDeVeiculosUsuario, then retornoListaVeiculos, then the selection screen. The
 * tokens and vehicle list are written into the shared configuration object, which is then handed
 * to the next screen.
 */
package br.com.norvolin.modulorastreamentosoftruck.controller

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import br.com.norvolin.genericos.controllers.BaseActivity
import br.com.norvolin.genericos.util.BusProvider
import br.com.norvolin.genericos.util.Retorno
import br.com.norvolin.genericos.util.UtilsMobile
import br.com.norvolin.modulorastreamentosoftruck.R
import br.com.norvolin.modulorastreamentosoftruck.databinding.ActivityLoginSoftruckBinding
import br.com.norvolin.modulorastreamentosoftruck.dto.ClasseEntradaListaVeiculosSoftruck
import br.com.norvolin.modulorastreamentosoftruck.objetodominio.ClasseConfiguracaoSoftruck
import br.com.norvolin.modulorastreamentosoftruck.repositorio.RepositorioSoftruck
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoAutenticarUsuarioSoftruck
import br.com.norvolin.modulorastreamentosoftruck.repositorio.eventos.EventoVeiculosSoftruck
import br.com.norvolin.modulorastreamentosoftruck.utils.GlobalsSoftruck

import com.google.gson.Gson

class LoginSoftruckActivity : BaseActivity(), View.OnClickListener {

  private val binding: ActivityLoginSoftruckBinding by lazy {
    ActivityLoginSoftruckBinding.inflate(layoutInflater)
  }

  /**
   * Assigned only when onCreate finds the extra. Every later method reads it without checking, and
   * the authentication handler writes the token fields into it.
   */
  private lateinit var classeConfiguracaoSoftruck: ClasseConfiguracaoSoftruck
  private val gson: Gson by lazy { Gson() }
  private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar_modal) }
  private val textoTituloActivity: AppCompatTextView by lazy { findViewById(R.id.text_title_activity_modal) }
  /**
   * Built in onCreate from the configuration URL, so it exists only on the same path as
   * classeConfiguracaoSoftruck.
   */
  private lateinit var repositorioSoftruck: RepositorioSoftruck
  private val globalsSoftruck: GlobalsSoftruck by lazy { GlobalsSoftruck(this) }
  /**
   * Filled in retornoListaVeiculos before abrirTelaSelecaoVeiculosSoftruck reads it for the intent
   * extra.
   */
  private lateinit var classeEntradaListaVeiculosSoftruck: ClasseEntradaListaVeiculosSoftruck
  /**
   * Reassigned on each onStart; abrirTelaSelecaoVeiculosSoftruck launches through it so the result
   * reaches the callback below.
   */
  private lateinit var launcherSelecaoVeiculos: ActivityResultLauncher<Intent>

  override fun onCreate(savedInstanceState: Bundle?) {
    try {
      super.onCreate(savedInstanceState)
      setContentView(binding.root)
      window.statusBarColor = corPrimaria
      // Without the extra nothing is configured and no listeners are set; the alert's button
      // finishes the activity.
      if (intent.hasExtra("configuracaoSoftruck")) {
        classeConfiguracaoSoftruck = intent.getSerializableExtra("configuracaoSoftruck") as ClasseConfiguracaoSoftruck
        repositorioSoftruck = RepositorioSoftruck(this, classeConfiguracaoSoftruck.url)
        configurarLayout()
        verificarUsuarioLogado()
      } else {
        UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível carregar os dados", { _, _ -> finish() }, this)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onStart() {
    try {
      super.onStart()
      BusProvider.registrar(this)
      launcherSelecaoVeiculos = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
          // 20 closes this screen, 30 resets the login form
          when (result.resultCode) {
            20 -> this.finish()

            // Puts the form back in its initial masked state, matching the else branch of
            // alterarVisibilidadeSenha, so the next eye tap reveals the password again.
            30 -> {
              binding.textoLoginSoftruck.setText("")
              binding.textoSenhaSoftruck.setText("")
              binding.switchLembrarSenhaSoftruck.isChecked = false
              binding.textoSenhaSoftruck.transformationMethod = PasswordTransformationMethod.getInstance()
              binding.iconeOlhoSenhaSoftruck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icone_senha_invisivel))
              // mutate() gives this view its own drawable state, so the tint does not spread to
              // other users of the same resource.
              binding.iconeOlhoSenhaSoftruck.drawable.mutate().setTint(corSecundaria)
              this.currentFocus?.clearFocus()
            }

          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onStop() {
    super.onStop()
    // Unregistering stops bus events from reaching the activity while it is stopped.
    BusProvider.desRegistrar()
  }

  private fun configurarLayout() {
    try {
      textoTituloActivity.text = "Rastreamento"
      binding.toolbarLoginSoftruck.setBackgroundColor(corPrimaria)
      setSupportActionBar(toolbar)
      toolbar.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.icone_voltar)
      toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
      toolbar.setBackgroundColor(corPrimaria)
      binding.botaoEntrarSoftruck.setOnClickListener(this)
      // The background is mutated before tinting so that shared button drawables keep their
      // colour.
      binding.botaoEntrarSoftruck.background.mutate().setTint(corPrimaria)
      binding.iconeOlhoSenhaSoftruck.setOnClickListener(this)
      binding.iconeOlhoSenhaSoftruck.drawable.mutate().setTint(corSecundaria)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * If credentials were saved earlier, the form is filled, the switch is ticked and login starts
   * at once, without the user tapping the button.
   */
  private fun verificarUsuarioLogado() {
    try {
      if (globalsSoftruck.isUsuarioLogadoSoftruck()) {
        val login = globalsSoftruck.consultarLoginSoftruck()
        val senha = globalsSoftruck.consultarSenhaSoftruck()
        binding.switchLembrarSenhaSoftruck.isChecked = true
        binding.textoLoginSoftruck.setText(login)
        binding.textoSenhaSoftruck.setText(senha)
        autenticarUsuarioSoftruck(login, senha)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun alterarVisibilidadeSenha() {
    try {
      // The check depends on getInstance returning one shared object. Any other transformation,
      // including the visible one, falls to the else branch and becomes masked.
      if (binding.textoSenhaSoftruck.transformationMethod == PasswordTransformationMethod.getInstance()) {
        binding.textoSenhaSoftruck.transformationMethod = HideReturnsTransformationMethod.getInstance()
        binding.iconeOlhoSenhaSoftruck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icone_senha_visivel))
        binding.iconeOlhoSenhaSoftruck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icone_senha_visivel))
      } else {
        binding.textoSenhaSoftruck.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.iconeOlhoSenhaSoftruck.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icone_senha_invisivel))
      }
      binding.iconeOlhoSenhaSoftruck.drawable.mutate().setTint(corSecundaria)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * The login field is checked first, so with both empty only the login toast appears. A field
   * holding only spaces passes, because isNullOrEmpty does not trim.
   */
  private fun isCamposValidos(): Boolean {
    try {
      if (binding.textoLoginSoftruck.text.isNullOrEmpty()) {
        UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Favor preencher o campo login", this)
        return false
      } else if (binding.textoSenhaSoftruck.text.isNullOrEmpty()) {
        UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Favor preencher o campo senha", this)
        return false
      }
      return true
    } catch (error: java.lang.Exception) {
      error.printStackTrace()
      return false
    }
  }

  /**
   * The JSON body is built from a map, for example login "ana" and senha "123" give
   * {"username":"ana","password":"123"}. The reply arrives later as
   * EventoAutenticarUsuarioSoftruck, which hides the progress; this method hides it only when the
   * call itself throws.
   */
  private fun autenticarUsuarioSoftruck(login: String, senha: String) {
    try {
      mostrarProgress(binding.progressLoginSoftruck.id)
      val body = mutableMapOf<String, String>()
      body["username"] = login
      body["password"] = senha
      repositorioSoftruck.autenticarUsuarioSoftruck(gson.toJson(body))
    } catch (error: Exception) {
      error.printStackTrace()
      esconderProgress(binding.progressLoginSoftruck.id)
    }
  }

  /**
   * Bus callback for authentication. A null mensagemErro counts as success. The token and
   * refresh_token are read from the "data" object, and either one falls back to an empty string if
   * missing, yet the vehicle query is still made.
   */
  @Retorno
  fun retornoAutenticacaoUsuarioSoftruck(eventoAutenticarUsuarioSoftruck: EventoAutenticarUsuarioSoftruck) {
    try {
      esconderProgress(binding.progressLoginSoftruck.id)
      if (eventoAutenticarUsuarioSoftruck.mensagemErro == null) {
        classeConfiguracaoSoftruck.token = eventoAutenticarUsuarioSoftruck.retornoValidacao?.get("data")?.asJsonObject?.get("token")?.asString ?: ""
        classeConfiguracaoSoftruck.refresh_token = eventoAutenticarUsuarioSoftruck.retornoValidacao?.get("data")?.asJsonObject?.get("refresh_token")?.asString ?: ""
        consultarListaDeVeiculosUsuario()
      } else {
        UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível autenticar o usuário, login ou senha estão incorretos.", { _, _ -> }, this)
      }
    } catch (e: Exception) {
      UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível autenticar o usuário, login ou senha estão incorretos.", { _, _ -> }, this)
      esconderProgress(binding.progressLoginSoftruck.id)
      e.printStackTrace()
    }
  }

  private fun consultarListaDeVeiculosUsuario() {
    try {
      mostrarProgress(binding.progressLoginSoftruck.id)
      // Uses the token saved by the authentication handler; the reply comes back as
      // EventoVeiculosSoftruck to retornoListaVeiculos.
      repositorioSoftruck.consultarListaDeVeiculosUsuario(classeConfiguracaoSoftruck.token, 10, 1)
    } catch (error: Exception) {
      error.printStackTrace()
      esconderProgress(binding.progressLoginSoftruck.id)
    }
  }

  /**
   * Bus callback for the vehicle query. The "data" object is parsed into the list class, and the
   * selection screen opens only when it has at least one row; an error message or an empty list
   * both show the same alert.
   */
  @Retorno
  fun retornoListaVeiculos(eventoVeiculosSoftruck: EventoVeiculosSoftruck) {
    try {
      esconderProgress(binding.progressLoginSoftruck.id)
      if (eventoVeiculosSoftruck.mensagemErro == null) {
        classeEntradaListaVeiculosSoftruck = gson.fromJson(eventoVeiculosSoftruck.retornoValidacao?.get("data"), ClasseEntradaListaVeiculosSoftruck::class.java)
        if (classeEntradaListaVeiculosSoftruck.rows.isNotEmpty()) {
          classeConfiguracaoSoftruck.listaVeiculos = classeEntradaListaVeiculosSoftruck.rows.toMutableList()
          // Credentials are saved only when none are stored yet and the switch is on. Once saved,
          // they are not overwritten here even if the user types different ones.
          if (!globalsSoftruck.isUsuarioLogadoSoftruck() && binding.switchLembrarSenhaSoftruck.isChecked) {
            globalsSoftruck.gravarLoginSoftruck(binding.textoLoginSoftruck.text?.toString() ?: "")
            globalsSoftruck.gravarSenhaSoftruck(binding.textoSenhaSoftruck.text?.toString() ?: "")
          }
          abrirTelaSelecaoVeiculosSoftruck()
        } else {
          UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível obter a lista de veículos", { _, _ -> }, this)
        }
      } else {
        UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível obter a lista de veículos", { _, _ -> }, this)
      }
    } catch (error: Exception) {
      esconderProgress(binding.progressLoginSoftruck.id)
      UtilsMobile.mostrarAlertaComBotao("Oops..", "Não foi possível obter a lista de veículos", { _, _ -> }, this)
      error.printStackTrace()
    }
  }

  private fun abrirTelaSelecaoVeiculosSoftruck() {
    try {
      val intent = Intent(this, SelecaoPlacasSoftruckActivity::class.java)
      intent.putExtra("configuracaoSoftruck", classeConfiguracaoSoftruck)
      intent.putExtra("classeEntradaListaVeiculosSoftruck", classeEntradaListaVeiculosSoftruck)
      // The result code returned by the selection screen is handled in the launcher callback set
      // in onStart: 20 closes this screen and 30 clears the form.
      launcherSelecaoVeiculos.launch(intent)
    } catch (error: Exception) {
      error.printStackTrace()
    }
  }

  /**
   * Both clickable views share this listener and are told apart by view id. The login button
   * authenticates only after isCamposValidos passes.
   */
  override fun onClick(view: View?) {
    try {
      when (view?.id) {
        binding.botaoEntrarSoftruck.id -> if (isCamposValidos()) {
          autenticarUsuarioSoftruck(binding.textoLoginSoftruck.text.toString(), binding.textoSenhaSoftruck.text.toString())
        }

        binding.iconeOlhoSenhaSoftruck.id -> alterarVisibilidadeSenha()
      }
    } catch (error: Exception) {
      error.printStackTrace()
    }
  }

}

/*
 * Lets the user whose login and password are held in Globals change that password.
 * configurarLayout themes the screen with the base colors and shapes one extra identity field to
 * fit the extra-authentication type read from Globals, while the eye icons switch each password
 * field between masked and plain text. Tapping the button runs validarCampos, which checks the
 * three password fields and then calls isAutenticacaoExtraValidada; that method leaves its
 * normalized input in dadoAutenticacaoExtraValidado. botaoConfirmarAlteracaoSenha then sends a
 * ClasseNovaSenhaDTO through RepositorioAssociado, and retornoBotaoConfirmarAlteracaoSenha handles
 * the resulting NovaSenhaEvento, saving the new password locally and closing the screen on
 * success.
 */
package br.com.norvolin.moduloassociado.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAutenticacaoExtra;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.genericos.util.UtilsMobileKotlin;
import br.com.norvolin.moduloassociado.R;
import br.com.norvolin.moduloassociado.databinding.ActivityTrocarSenhaBinding;
import br.com.norvolin.moduloassociado.dto.ClasseNovaSenhaDTO;
import br.com.norvolin.moduloassociado.repositorio.RepositorioAssociado;
import br.com.norvolin.moduloassociado.repositorio.evento.NovaSenhaEvento;

import java.text.SimpleDateFormat;

public class AlterarSenhaActivity extends BaseActivity implements View.OnClickListener {
    private ActivityTrocarSenhaBinding binding;
    private Globals globals;
    private ClasseAutenticacaoExtra _autenticacaoExtra;
    private RepositorioAssociado repositorioAssociado;
    /**
     * Set once in onCreate when the launching intent carries the ValidacaoSMS extra; it hides the
     * old-password field and makes a successful change finish with result code 1 instead of the
     * slide-down exit.
     */
    private boolean validacaoSMS = false;
    /**
     * Written by isAutenticacaoExtraValidada on every validation and read by
     * botaoConfirmarAlteracaoSenha as the extra value to send, so validation must run before the
     * DTO is built; for the date types it holds the yyyy-MM-dd form when the typed text parses.
     */
    private String dadoAutenticacaoExtraValidado = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            binding = ActivityTrocarSenhaBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // corPrimaria and corSecundaria are inherited from BaseActivity and used throughout to
            // color the toolbar, footer, button and eye icons.
            getWindow().setStatusBarColor(corPrimaria);

            globals = new Globals(this);
            repositorioAssociado = new RepositorioAssociado(this);

            // In SMS mode the old password is copied from the stored one, so the first two checks
            // in validarCampos pass without the user typing it, and the field is hidden.
            if(getIntent().hasExtra("ValidacaoSMS")){
                validacaoSMS = true;
                binding.editSenhaAntiga.setText(globals.consultarSenha());
                binding.frameLayoutSenhaAntiga.setVisibility(View.GONE);
            }

            configurarLayout();

        } catch (Exception e) {
            // Any failure during setup is only printed, so the activity stays open with whatever
            // part of the layout was configured before the exception.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on resume and unregistering on stop ties event delivery to the visible
        // lifetime of this screen, so a NovaSenhaEvento needs the activity registered to arrive at
        // retornoBotaoConfirmarAlteracaoSenha.
        BusProvider.registrar(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.desRegistrar();
    }

    private void configurarLayout() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            LinearLayoutCompat layoutToolbar = findViewById(R.id.toolbarAlterarSenha);
            AppCompatTextView textoTitulo = findViewById(R.id.text_title_activity_modal);

            setSupportActionBar(toolbar);
            textoTitulo.setText(R.string.titulo_activity_alterar_senha);
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this,R.drawable.icone_minimizar));
            // The toolbar's navigation icon closes the screen through onBackPressed, so it gets
            // the same slide-down exit as the back key.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());

            toolbar.setBackgroundColor(corPrimaria);
            layoutToolbar.setBackgroundColor(corPrimaria);

            // mutate() gives the button its own copy of the background drawable so tinting it does
            // not change other views that share the same drawable resource.
            binding.botaoAlterarSenha.getBackground().mutate().setTint(corPrimaria);
            binding.linearLayoutRodapeAlterarSenha.setBackgroundColor(corPrimaria);

            binding.imageViewOlhoSenhaAntiga.setColorFilter(corSecundaria);
            binding.imageViewOlhoSenhaNova.setColorFilter(corSecundaria);
            binding.imageViewOlhoRepetirSenha.setColorFilter(corSecundaria);

            binding.botaoAlterarSenha.setOnClickListener(this);
            binding.imageViewOlhoSenhaAntiga.setOnClickListener(this);
            binding.imageViewOlhoSenhaNova.setOnClickListener(this);
            binding.imageViewOlhoRepetirSenha.setOnClickListener(this);

            // The extra-authentication type decides how the extra field looks here and which rule
            // isAutenticacaoExtraValidada applies later; when no type is stored the field keeps
            // its layout defaults.
            _autenticacaoExtra = globals.consultarAutenticacaoExtra();

            if (_autenticacaoExtra != null) {

                // Ids 1 to 9 get fixed hints, input types and masks; type 1 hides the field
                // because no extra data is required, and any other id takes its hint from the
                // description stored with the type.
                switch (_autenticacaoExtra.getExtra_id()) {
                    case "1": {
                        binding.textInputLayouAutenticacaoExtra.setVisibility(View.GONE);
                        break;
                    }
                    case "2": {
                        binding.textInputLayouAutenticacaoExtra.setHint("Data de nascimento (dd/mm/aaaa)");
                        // Types 2 and 8 both use the ##/##/#### mask because
                        // isAutenticacaoExtraValidada parses the text with the dd/MM/yyyy pattern.
                        binding.editAutenticacaoExtra.setInputType(InputType.TYPE_CLASS_DATETIME
                                | InputType.TYPE_DATETIME_VARIATION_NORMAL);
                        binding.editAutenticacaoExtra.addTextChangedListener(UtilsMobile
                                .formatarMascara(binding.editAutenticacaoExtra, "##/##/####"));
                        break;
                    }
                    case "3": {
                        binding.textInputLayouAutenticacaoExtra.setHint("CEP");
                        binding.editAutenticacaoExtra.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // The CEP mask inserts a separator after five digits, and the value is
                        // later compared with the stored CEP exactly as typed.
                        binding.editAutenticacaoExtra.addTextChangedListener(UtilsMobile
                                .formatarMascara(binding.editAutenticacaoExtra, "#####-###"));
                        break;
                    }
                    case "4": {
                        binding.textInputLayouAutenticacaoExtra.setHint("E-mail");
                        binding.editAutenticacaoExtra.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                        break;
                    }
                    case "5": {
                        binding.textInputLayouAutenticacaoExtra.setHint("Nome da mãe");
                        binding.editAutenticacaoExtra.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                        break;
                    }
                    case "6": {
                        binding.textInputLayouAutenticacaoExtra.setHint("Placa do veículo");
                        binding.editAutenticacaoExtra.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    }
                    case "7": {
                        binding.textInputLayouAutenticacaoExtra.setHint("Chassi do veículo");
                        binding.editAutenticacaoExtra.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                        break;
                    }
                    case "8": {
                        binding.textInputLayouAutenticacaoExtra.setHint("Data de nascimento do beneficiário (dd/mm/aaaa)");
                        binding.editAutenticacaoExtra.setInputType(InputType.TYPE_CLASS_DATETIME
                                | InputType.TYPE_DATETIME_VARIATION_DATE);
                        binding.editAutenticacaoExtra.addTextChangedListener(UtilsMobile
                                .formatarMascara(binding.editAutenticacaoExtra, "##/##/####"));
                        break;
                    }
                    case "9": {
                        binding.textInputLayouAutenticacaoExtra.setHint("Matrícula");
                        binding.editAutenticacaoExtra.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                        break;
                    }
                    default:{
                        binding.textInputLayouAutenticacaoExtra.setHint(_autenticacaoExtra.getExtra_descricao());
                        binding.textInputLayouAutenticacaoExtra.setHintAnimationEnabled(true);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Dispatches by comparing view ids from the binding; the button and the three eye
            // icons are the only views given this listener in configurarLayout.
            int id = view.getId();
            if (id == binding.botaoAlterarSenha.getId()) {
                botaoConfirmarAlteracaoSenha();
            } else if (id == binding.imageViewOlhoSenhaAntiga.getId()) {
                alterarVisibilidadeCampoSenha(binding.imageViewOlhoSenhaAntiga, binding.editSenhaAntiga);
            } else if (id == binding.imageViewOlhoSenhaNova.getId()) {
                alterarVisibilidadeCampoSenha(binding.imageViewOlhoSenhaNova, binding.editNovaSenha);
            } else if (id == binding.imageViewOlhoRepetirSenha.getId()) {
                alterarVisibilidadeCampoSenha(binding.imageViewOlhoRepetirSenha, binding.editRepetirSenha);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void alterarVisibilidadeCampoSenha(AppCompatImageView imagemOlho, EditText campoSenha) {
        try {
            // The identity test works because PasswordTransformationMethod.getInstance() returns a
            // shared singleton; a masked field becomes plain text and shows the open-eye icon, and
            // anything else is masked again with the closed-eye icon.
            if (campoSenha.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                campoSenha.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imagemOlho.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icone_senha_visivel));
            } else {
                campoSenha.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imagemOlho.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icone_senha_invisivel));
            }
            imagemOlho.setColorFilter(corSecundaria);

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao alternar visibilidade do campo senha.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Does nothing unless validarCampos passes; validation runs first because it also fills
     * dadoAutenticacaoExtraValidado, which is read below.
     */
    public void botaoConfirmarAlteracaoSenha(){

        try {
            if(validarCampos()) {

                // The progress indicator started here is hidden by
                // retornoBotaoConfirmarAlteracaoSenha when the result event arrives.
                mostrarProgress(binding.progressAlterarSenha.getId());

                _autenticacaoExtra = globals.consultarAutenticacaoExtra();

                ClasseNovaSenhaDTO novaSenhaDTO = new ClasseNovaSenhaDTO();

                // Type 1 sends empty extra id and data, matching the hidden field; every other
                // type sends its id with the value normalized during validation, such as
                // 2002-06-30 for a typed 30/06/2002.
                if(!_autenticacaoExtra.getExtra_id().equals("1")) {
                    novaSenhaDTO.setExtraId(_autenticacaoExtra.getExtra_id());
                    novaSenhaDTO.setExtraDado(dadoAutenticacaoExtraValidado);
                }
                else{
                    novaSenhaDTO.setExtraId("");
                    novaSenhaDTO.setExtraDado("");
                }

                novaSenhaDTO.setCodigoAssociacao(globals.consultarCodigoAssociacaoLoginUsuario());
                novaSenhaDTO.setLogin(globals.consultarLogin());
                // The current password comes from Globals rather than the form; after validation
                // both are equal, and in SMS mode the form was filled from Globals anyway.
                novaSenhaDTO.setSenha(globals.consultarSenha());
                // The repeated field is used as the new password; validarCampos has already
                // required it to equal the new-password field.
                novaSenhaDTO.setNovaSenha(binding.editRepetirSenha.getText().toString());
                novaSenhaDTO.setCpf(globals.consultarDadosUsuario().getCpf());
                novaSenhaDTO.setSessaoAplicativo(globals.consultarEntradaSessaoAplicativo());

                repositorioAssociado.trocarSenhaAssociado(novaSenhaDTO);

            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Retorno
    public void retornoBotaoConfirmarAlteracaoSenha(NovaSenhaEvento eventoNovaSenha){

        esconderProgress(binding.progressAlterarSenha.getId());

        try {

            // A non-null mensagemErro is shown as is; otherwise the JSON reply decides, with
            // Sucesso true meaning the change succeeded and RetornoErro supplying the message when
            // it is false.
            if (eventoNovaSenha.mensagemErro == null) {

                if (eventoNovaSenha.retornoNovaSenha.get("Sucesso").getAsBoolean()) {

                    // Both success branches store the repeated password through
                    // globals.gravarSenha, so later checks against the stored password use the new
                    // value.
                    if(validacaoSMS){
                        // In SMS mode the caller gets result code 1 with an empty intent when the
                        // change succeeds.
                        setResult(1,new Intent());
                        finish();

                        globals.gravarSenha(binding.editRepetirSenha.getText().toString());
                        Toast.makeText(this, "Senha alterada com sucesso", Toast.LENGTH_LONG).show();
                    }else {
                        // Outside SMS mode the keyboard is hidden before the screen closes, and
                        // the exit uses the same slide-down transition as onBackPressed.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        Toast.makeText(this, "Senha alterada com sucesso", Toast.LENGTH_LONG).show();
                        globals.gravarSenha(binding.editRepetirSenha.getText().toString());
                        finish();
                        overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
                    }
                } else {

                    Toast.makeText(this, eventoNovaSenha.retornoNovaSenha.get("RetornoErro").getAsString(), Toast.LENGTH_LONG).show();

                }

            } else {

                Toast.makeText(this, eventoNovaSenha.mensagemErro, Toast.LENGTH_LONG).show();
            }

        }catch (Exception ex){
            ex.printStackTrace();

            // Any failure while reading the reply, such as a missing Sucesso or RetornoErro key,
            // ends in this generic message.
            Toast.makeText(this, "Não foi possível realizar a troca de senha. Tente novamente!", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, focusing the field involved
     * and showing a single alert; for example a new password of five characters fails the length
     * check before the repeat field is even looked at.
     */
    private boolean validarCampos() {
        try {

            String senhaAntiga = binding.editSenhaAntiga.getText().toString();
            String novaSenha = binding.editNovaSenha.getText().toString();
            String repetirSenha = binding.editRepetirSenha.getText().toString();

            boolean ehValido = false;
            String mensagemValidacao = "";

            if (TextUtils.isEmpty(senhaAntiga)) {
                mensagemValidacao = "Informe sua senha antiga.";
                binding.editSenhaAntiga.requestFocus();

            } else if (!senhaAntiga.equals(globals.consultarSenha())) {
                mensagemValidacao = "Senha antiga incorreta.";
                binding.editSenhaAntiga.requestFocus();

            } else if (TextUtils.isEmpty(novaSenha)) {
                mensagemValidacao = "Informe sua nova senha.";
                binding.editNovaSenha.requestFocus();

            } else if (novaSenha.length() < 6) {
                mensagemValidacao = "Sua senha deve conter pelo menos 6 caracteres.";
                binding.editNovaSenha.requestFocus();
            }
            else if (TextUtils.isEmpty(repetirSenha)) {
                mensagemValidacao = "Repita a nova senha.";
                binding.editRepetirSenha.requestFocus();

            }
            else if (!novaSenha.equals(repetirSenha)) {
                mensagemValidacao = "As senhas digitadas não são iguais.";
                binding.editRepetirSenha.requestFocus();

            } else if (repetirSenha.equals(globals.consultarDadosUsuario().getCpf())) {
                mensagemValidacao = "Favor informar uma senha diferente do CPF.";
                binding.editRepetirSenha.requestFocus();
            }
            else if (isAutenticacaoExtraValidada())
            {
                ehValido = true;
            }
            else {
                // O alerta já foi exibido pela validação da autenticação extra
                return false;
            }

            // Only the password-rule failures reach this alert; the extra-check path returns
            // earlier, so the user never gets two alerts for one tap.
            if(!ehValido) {
                UtilsMobile.mostrarAlertaComBotao("Oops..", mensagemValidacao, (dialog, which) -> {
                }, this);
            }

            return ehValido;

        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Checks the extra field against the rule for the stored type and returns true when it passes;
     * on failure it shows its own alert and returns false. It always overwrites
     * dadoAutenticacaoExtraValidado with the field text first, so a previous normalization never
     * carries over.
     */
    private boolean isAutenticacaoExtraValidada() {
        try {

            boolean ehValido=false;
            String mensagemValidacao="",id;
            dadoAutenticacaoExtraValidado = binding.editAutenticacaoExtra.getText().toString();
            id = _autenticacaoExtra.getExtra_id();

            switch (id) {
                case "1":{
                    ehValido=true;
                    break;
                }
                case "2": {
                    // The format message is the default; it is cleared only if the text parses as
                    // dd/MM/yyyy. A parsed date is reformatted, for example 30/06/2002 becomes
                    // 2002-06-30, and that form is compared with the stored birth date.
                    mensagemValidacao = "Informe a data de nascimento corretamente - Ex: 30/06/2002";
                    try {
                        dadoAutenticacaoExtraValidado = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd/MM/yyyy").parse(dadoAutenticacaoExtraValidado));
                        mensagemValidacao = "";
                    } catch (Exception e) {
                    }

                    // When parsing fails but text was typed, the raw text is compared with the
                    // stored date, the comparison fails and the message becomes the mismatch one;
                    // empty text gives the missing-date message.
                    if (!dadoAutenticacaoExtraValidado.isEmpty()) {
                        ehValido = globals.consultarDadosUsuario().getData_nascimento().equals(dadoAutenticacaoExtraValidado);
                        if (!ehValido) {
                            mensagemValidacao = "Data de nascimento diferente do cadastro.";
                        }
                    }
                    else {
                        ehValido = false;
                        mensagemValidacao="Informe a data de nascimento.";
                    }
                    break;
                }
                case "3": {
                    String cep = globals.consultarDadosUsuario().getCep();
                    if (dadoAutenticacaoExtraValidado.isEmpty()) {
                        mensagemValidacao = "Informe seu CEP.";
                    } else if (!cep.equals(dadoAutenticacaoExtraValidado)) {
                        mensagemValidacao = "CEP informado diferente do cadastro.";
                    }else{
                        ehValido=true;
                    }
                    break;
                }
                case "4": {
                    if (dadoAutenticacaoExtraValidado.isEmpty()) {
                        mensagemValidacao = "Informe seu e-mail.";
                    } else if (TextUtils.isEmpty(globals.consultarDadosUsuario().getEmail())){
                        mensagemValidacao = "Você não possuí e-mail cadastrado, favor entrar em contato com a associação.";
                    } else if (!globals.consultarDadosUsuario().getEmail().equals(dadoAutenticacaoExtraValidado)){
                        mensagemValidacao = "E-mail informado diferente do cadastro.";
                    }else{
                        ehValido=true;
                    }
                    break;
                }
                case "5": {
                    // The mother's name is only required to be non-empty; it is not compared with
                    // stored data.
                    ehValido = !dadoAutenticacaoExtraValidado.isEmpty();
                    if(!ehValido) {
                        mensagemValidacao  = "Informe o nome da sua mãe.";
                    }
                    break;
                }
                case "6": {
                    if (dadoAutenticacaoExtraValidado.isEmpty()) {
                        mensagemValidacao = "Informe a placa do seu veículo.";
                    } else if(globals.consultarDadosUsuario().getListaVeiculos() == null || globals.consultarDadosUsuario().getListaVeiculos().isEmpty()) {
                        mensagemValidacao = "Você não possuí veículo cadastrado, favor entrar em contato com a associação.";
                    } else if (!new UtilsMobileKotlin().isPlacaNaLista(dadoAutenticacaoExtraValidado,globals.consultarDadosUsuario().getListaVeiculos())) {
                        mensagemValidacao = "Verifique a placa informada.";
                    }else{
                        ehValido=true;
                    }
                    break;
                }
                case "7": {
                    if (dadoAutenticacaoExtraValidado.isEmpty()) {
                        mensagemValidacao = "Informe o chassi do seu veículo.";
                    } else if(globals.consultarDadosUsuario().getListaVeiculos() == null || globals.consultarDadosUsuario().getListaVeiculos().isEmpty()) {
                        mensagemValidacao = "Você não possuí veículo cadastrado, favor entrar em contato com a associação.";
                    } else if (!new UtilsMobileKotlin().isChassiNaLista(dadoAutenticacaoExtraValidado,globals.consultarDadosUsuario().getListaVeiculos())) {
                        mensagemValidacao = "Verifique o chassi informado.";
                    }else{
                        ehValido=true;
                    }
                    break;
                }
                case "8": {

                    // Para o beneficiário só é exigido o preenchimento da data
                    mensagemValidacao = "Informe a data de nascimento corretamente - Ex: 30/06/2002";
                    try {
                        // Same conversion as type 2, but the date is not compared with any stored
                        // value; any non-empty text passes, sent as yyyy-MM-dd when it parses and
                        // as typed otherwise.
                        dadoAutenticacaoExtraValidado = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd/MM/yyyy").parse(dadoAutenticacaoExtraValidado));
                        mensagemValidacao = "";
                    } catch (Exception ignored) { }
                    if(!dadoAutenticacaoExtraValidado.isEmpty()) {
                        ehValido = true;
                    }
                    else ehValido = false;
                    if(!ehValido){
                        mensagemValidacao="Informe a data de nascimento.";
                    }

                    break;
                }
                case "9": {
                    // The registration number, like any unknown type in the default branch, is
                    // only required to be non-empty.
                    ehValido = !dadoAutenticacaoExtraValidado.isEmpty();
                    if(!ehValido)
                        mensagemValidacao  = "Informe o número da matrícula.";
                    break;
                }
                default: {
                    ehValido = !dadoAutenticacaoExtraValidado.isEmpty();
                    if(!ehValido)
                        mensagemValidacao = "Dado de autenticação informado inválido.";
                    break;
                }
            }
            // A single alert with the message chosen by the matching branch is shown for any
            // failure; the caller relies on this and does not show its own.
            if(!ehValido) {
                UtilsMobile.mostrarAlertaComBotao("Oops..", mensagemValidacao, (dialog, which) -> {
                }, this);
            }
            return ehValido;

        }catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // After the default back handling, the explicit finish and slide-down transition give
            // the same exit as the toolbar icon, and the keyboard is closed as the screen leaves.
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
            fecharTeclado();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

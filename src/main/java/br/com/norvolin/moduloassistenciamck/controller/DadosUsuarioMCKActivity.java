/*
 * Collects the requester's name and mobile phone for an assistance request and passes them on to
 * LocalizacaoMCKActivity inside the DadosAtendimentoMCK received in the intent. configurarLayout
 * pre-fills both fields from the stored associate record and attaches watchers that turn each
 * field's check icon green or grey as the user types. The next button runs isCamposValidos first
 * and moves on only when both fields pass. A result code of 1 coming back from the next screen is
 * returned to this screen's caller as well, and this screen finishes.
 */
package br.com.norvolin.moduloassistenciamck.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloassistenciamck.R;
import br.com.norvolin.moduloassistenciamck.databinding.ActivityDadosUsuarioMckBinding;
import br.com.norvolin.moduloassistenciamck.dto.DadosAtendimentoMCK;

public class DadosUsuarioMCKActivity extends BaseActivity {

    private ActivityDadosUsuarioMckBinding binding;
    /**
     * Stored associate record from Globals, used only to pre-fill the name and phone.
     */
    private ClasseAssociado dadosAssociado;

    private DadosAtendimentoMCK dadosAtendimentoMCK;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityDadosUsuarioMckBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            final Window window = getWindow();
            window.setStatusBarColor(corPrimaria);

            getSystemService(Context.INPUT_METHOD_SERVICE);

            dadosAssociado = new Globals(DadosUsuarioMCKActivity.this).
                    consultarDadosUsuario();
            // abrirTelaLocalizacao writes into this object, so the extra is needed before moving
            // on. Without it, the setter call throws and the catch there shows an "Erro" toast.
            if (getIntent().hasExtra("dadosAtendimentoMCK"))
                dadosAtendimentoMCK = (DadosAtendimentoMCK) getIntent().getSerializableExtra("dadosAtendimentoMCK");

            configurarLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Same chain as in ConfirmacaoMCKActivity: result 1 from the next screen closes this
            // one and is returned to its caller.
            if (resultCode == 1) {
                Intent it = new Intent();
                setResult(1, it);
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void configurarLayout() {
        try {
            AppCompatTextView title = findViewById(R.id.text_title_activity_modal);
            Toolbar _toolbar = findViewById(R.id.toolbar_modal);

            // A custom toolbar button that opens the same assistance phone modal as the "precisa
            // de ajuda" area.
            AppCompatImageView imageView = findViewById(R.id.botaoCustom);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(AppCompatResources.getDrawable(DadosUsuarioMCKActivity.this, R.drawable.icone_menu_fale_conosco));
            imageView.setOnClickListener(view -> UtilsMobile.apresentarModalTelefonesAssistenciaPadrao(DadosUsuarioMCKActivity.this));

            // Fallback title, replaced by the module description when the lookup succeeds; the
            // finally block applies whichever value is left.
            String titulo = getString(R.string.titulo_activity_assistencia24h);

            try {
                titulo = new Globals(DadosUsuarioMCKActivity.this).consultarDadosAssociacao()
                        .getModulosPadroes().getMODULO_ASSISTENCIA().DescricaoApp;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                title.setText(titulo);
            }

            _toolbar.setNavigationIcon(AppCompatResources.getDrawable(DadosUsuarioMCKActivity.this, R.drawable.icone_voltar));
            _toolbar.setNavigationOnClickListener(view -> onBackPressed());

            _toolbar.setBackgroundColor(corPrimaria);

            binding.toolbarMCK.setBackgroundColor(corPrimaria);

            binding.imageViewOQueAconteceuMCK.getDrawable().mutate().setTint(corPrimaria);
            binding.imageViewNomeMCK.getDrawable().mutate().setTint(corPrimaria);
            binding.imageViewTelefoneMCK.getDrawable().mutate().setTint(corPrimaria);
            binding.imageViewPrecisaDeAjudaMCK.getDrawable().mutate().setTint(corPrimaria);

            binding.textViewPrecisaDeAjudaMCK.setTextColor(corPrimaria);
            binding.textViewOQueAconteceuMCK.setTextColor(corPrimaria);

            binding.botaoProximoInformacaoContatoMCK.getBackground().mutate().setTint(corPrimaria);

            binding.editTextNomeMCK.setText(dadosAssociado.getNome());
            // Marked green at start whatever the name is; the name watcher below recolours it on
            // each edit.
            binding.imageViewCheckNomeMCK.setColorFilter(getResources().getColor(R.color.cor_sucesso_baixo));

            // Each DDD that is null is set to "00", so the mobile DDD used below is never
            // null after this check.
            if (dadosAssociado.getDdd() == null) {
                dadosAssociado.setDdd("00");
            }
            if (dadosAssociado.getDdd_celular() == null) {
                dadosAssociado.setDdd_celular("00");
            }
            // Hyphens are removed before joining. For example, DDD "11" and mobile "98765-4321"
            // give "11987654321" to mascaraTelefoneBR. With no mobile number and the "00" default,
            // the input is "00".
            String telArrumado = (dadosAssociado.getTelefone_celular() == null || dadosAssociado.getTelefone_celular().isEmpty() ? ""
                    : dadosAssociado.getTelefone_celular()).replace("-", "");
            String ddd = (dadosAssociado.getDdd_celular() == null || dadosAssociado.getDdd_celular().isEmpty() ? ""
                    : dadosAssociado.getDdd_celular());
            String telefoneFormatado = UtilsMobile.mascaraTelefoneBR(ddd + telArrumado);
            // The mask watcher is added before the pre-fill is set, so the pre-filled text also
            // passes through it. The check watcher is added further down, after the pre-fill, so
            // it misses that change and the icon is coloured by hand in the block below.
            binding.editTextTelefoneMCK.addTextChangedListener(UtilsMobile.formatarMascara(
                    binding.editTextTelefoneMCK, "(##)#####-####"));
            if (!telefoneFormatado.isEmpty()) {
                binding.editTextTelefoneMCK.setText(telefoneFormatado);
                binding.imageViewCheckTelefoneMCK.setColorFilter(getResources().getColor(R.color.cor_sucesso_baixo));
            }

            binding.editTextNomeMCK.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters just inserted, not the field's length, so
                    // any insertion turns the icon green and a pure deletion turns it grey.
                    if (count > 0) {
                        binding.imageViewCheckNomeMCK.setColorFilter(getResources().getColor(R.color.cor_sucesso_baixo));
                    } else {
                        binding.imageViewCheckNomeMCK.setColorFilter(getResources().getColor(R.color.cor_cinza_baixo));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.editTextTelefoneMCK.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A complete value in the "(##)#####-####" pattern is 14 characters. This >12
                    // test matches the <13 rejection in isCamposValidos, so the icon is green
                    // exactly when the phone would pass validation.
                    if (binding.editTextTelefoneMCK.getText() != null
                            && binding.editTextTelefoneMCK.getText().length() > 12) {
                        binding.imageViewCheckTelefoneMCK.setColorFilter(getResources().getColor(R.color.cor_sucesso_baixo));
                    } else {
                        binding.imageViewCheckTelefoneMCK.setColorFilter(getResources().getColor(R.color.cor_cinza_baixo));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.constraintPrecisaDeAjudaMCK.setOnClickListener(view -> UtilsMobile.apresentarModalTelefonesAssistenciaPadrao(DadosUsuarioMCKActivity.this));

            binding.botaoProximoInformacaoContatoMCK.setOnClickListener(v -> abrirTelaLocalizacao());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void abrirTelaLocalizacao() {
        try {
            if (isCamposValidos()) {
                Intent it = new Intent(DadosUsuarioMCKActivity.this, LocalizacaoMCKActivity.class);
                // The phone is stored as the masked text shown in the field, not as bare digits.
                dadosAtendimentoMCK.setNomeResponsavel(binding.editTextNomeMCK.getText().toString());
                dadosAtendimentoMCK.setTelefoneAssistencia(binding.editTextTelefoneMCK.getText().toString());
                it.putExtra("dadosAtendimentoMCK", dadosAtendimentoMCK);
                // Request code 1 is used; a result of 1 from the next screen is handled in
                // onActivityResult.
                startActivityForResult(it, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Erro" + ex, DadosUsuarioMCKActivity.this);
        }
    }

    /**
     * Checks the name first, then the phone. The first failure shows its own toast and returns
     * false: the name must be non-empty and the phone at least 13 characters long.
     */
    private boolean isCamposValidos() {
        try {
            if (binding.editTextNomeMCK.getText() == null
                    || binding.editTextNomeMCK.getText().length() == 0) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Campo nome inválido",
                        DadosUsuarioMCKActivity.this);

                return false;
            } else if (binding.editTextTelefoneMCK.getText() == null || binding.editTextTelefoneMCK.getText().length() < 13) {
                UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Campo telefone inválido",
                        DadosUsuarioMCKActivity.this);
                return false;
            }
            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
            UtilsMobile.mostrarAlertaTemporario(Toast.LENGTH_SHORT, "Campos inválidos",
                    DadosUsuarioMCKActivity.this);
            return false;
        }
    }

}

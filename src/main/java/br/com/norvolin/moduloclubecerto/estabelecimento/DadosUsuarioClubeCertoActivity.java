/*
 * Shows the first stored user's name as a greeting and in an editable field, saves the edited
 * name, then confirms with a dialog whose OK button opens PrincipalClubeCertoActivity. onCreate
 * runs a fixed sequence: inflate the layout, create GlobalsClubeCerto, find the views, fill the
 * greeting, then prefill the name and attach the save listener. Each later step depends on the
 * views and globals being set first. The usuario field is shared: both setup steps assign it, and
 * the click handler edits and saves it. Each step catches its own exceptions and prints the stack
 * trace.
 */
package br.com.norvolin.moduloclubecerto.estabelecimento;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEmpresaClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseUsuarioClubeCerto;
import br.com.norvolin.moduloclubecerto.dto.ConfiguracaoClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.principal.PrincipalClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.repositorio.RepositorioClubeCerto;
import br.com.norvolin.moduloclubecerto.util.GlobalsClubeCerto;

import java.util.ArrayList;
import java.util.List;

public class DadosUsuarioClubeCertoActivity extends BaseActivity {





    private EditText edtNomeUsuario;
    private EditText edtCpfUsuario;
    private TextView tituloActivity;
    private TextView txtBoasVindas;
    private Button btnEnviarDadosUsuario;
    private GlobalsClubeCerto globalsClubeCerto;
    /**
     * Holds the first user record. exibirInformacoesDoUsuarioNaTela assigns it, configurarTela
     * assigns it again, and the save handler mutates and persists it.
     */
    private ClasseUsuarioClubeCerto usuario;
    private List<ClasseUsuarioClubeCerto> usuarioRegistros;
    private List<ClasseEmpresaClubeCerto> empresasLoginUsuario;

    private ConfiguracaoClubeCertoDTO configuracaoClubeCertoDTO;
    private RepositorioClubeCerto repositorioClubeCerto;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_dados_usuario_clubecerto);
            // Must exist before the next steps query user records;
            // exibirInformacoesDoUsuarioNaTela returns early if it is null.
            globalsClubeCerto = new GlobalsClubeCerto(this);
            // Views must be looked up before the steps below call setText or setOnClickListener on
            // them; a missing view would end those steps in their own catch blocks.
            coletarReferenciasDosComponentesDaTela();
            exibirInformacoesDoUsuarioNaTela();
            configurarTela();



            Toast.makeText(this,"Tela de Dados de usuário criada com sucesso!",Toast.LENGTH_LONG).show();

        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this,"Erro ao criar tela de dados de usuário.",Toast.LENGTH_LONG).show();
        }


    }



    private void coletarReferenciasDosComponentesDaTela() {
        try {
            tituloActivity = findViewById(R.id.tituloSelecionarEmpresa);
            txtBoasVindas = findViewById(R.id.tv_boasvindas);
            edtNomeUsuario = findViewById(R.id.edt_nome_usuario);
            edtCpfUsuario = findViewById(R.id.edt_cpf_usuario);
            btnEnviarDadosUsuario = findViewById(R.id.btn_enviar_dados_usuario);

        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this,"Erro ao coletar referências dos componentes na tela.",Toast.LENGTH_LONG);
        }
    }

    private void configurarTela() {
        try {
            List<ClasseUsuarioClubeCerto> usuarios = globalsClubeCerto.consultarRegistrosUsuario();
            // Assumes at least one record exists. An empty list throws here, and the catch is
            // reached before the button listener is attached.
            usuario = usuarios.get(0);
            String nomeUsuario = usuario.getNome();
            edtNomeUsuario.setText(nomeUsuario);
            btnEnviarDadosUsuario.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If saving failed, no success dialog is shown and the user stays on this
                    // screen to retry.
                    if (!onClickBtnEnviarDadosUsuario()) {
                        return;
                    }
                    // Navigation runs only when OK is pressed, after the data was saved.
                    DialogInterface.OnClickListener onclickBtnRecarregarDesconto = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            navegarParaTelaPrincipal();
                        }
                    };
                    exibirModalDialog("Dados atualizados com sucesso!",onclickBtnRecarregarDesconto);
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this,"Erro ao configurar tela.",Toast.LENGTH_LONG);        }
    }

    public void exibirModalDialog(String mensagem, DialogInterface.OnClickListener onClickPositivoNeutro) {
        try {
            DialogInterface.OnClickListener onClickDialogNegativo = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            };
            // Because setCancelable(false) is set, back or an outside touch cannot dismiss the
            // dialog, so OK is the only way to close it.
            AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.alertDialogClubeCerto)
                    .setMessage(mensagem)
                    .setPositiveButton("OK", onClickPositivoNeutro)
                    .setCancelable(false)
                    .show();

        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao filtrar esbelecimentos", Toast.LENGTH_LONG);
        }

    }

    /**
     * Copies the edited name into the current user and hands a list holding only that user to
     * gravarRegistrosUsuario. It depends on usuario having been set by configurarTela or
     * exibirInformacoesDoUsuarioNaTela. Returns whether the records were saved.
     */
    private boolean onClickBtnEnviarDadosUsuario() {
        try {
            // Only the name is taken from the screen; the other fields keep the values loaded
            // earlier.
            usuario.setNome(edtNomeUsuario.getText().toString());
            List<ClasseUsuarioClubeCerto> usuarios = new ArrayList<>();
            usuarios.add(usuario);
            globalsClubeCerto.gravarRegistrosUsuario(usuarios);
            Toast.makeText(this,"Dados atualizados com sucesso!",Toast.LENGTH_LONG);
            return true;

        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this,"Erro ao processar click no botão enviar.",Toast.LENGTH_LONG).show();
            return false;
        }
    }


    private void navegarParaTelaPrincipal() {
        try {
            // finish() is not called, so this screen stays on the back stack beneath the principal
            // screen.
            Intent navegarParaPrincipal = new Intent(this, PrincipalClubeCertoActivity.class);
            startActivity(navegarParaPrincipal);
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this,"Erro ao navegar para tela principal.",Toast.LENGTH_LONG);
        }
    }

    private void exibirInformacoesDoUsuarioNaTela() {
        try {
            if(globalsClubeCerto == null){
                return;
            }
            // This null check and the get below each call consultarRegistrosUsuario separately, so
            // the records are queried twice.
            if(globalsClubeCerto.consultarRegistrosUsuario() == null){
                return;
            }
            // An empty result list throws IndexOutOfBoundsException, which the catch handles, and
            // the greeting is left as it is.
            usuario = globalsClubeCerto.consultarRegistrosUsuario().get(0);
            if(usuario == null){
                return;
            }else{
                // For a stored name X, the greeting reads "Olá, X!".
                txtBoasVindas.setText("Olá, "+usuario.getNome()+"!");
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this,"Erro ao exibir informaçõe do usuário na tela.",Toast.LENGTH_LONG);
        }
    }
}

/*
 * Runs a login and picks the company to enter. requisitarLogin registers this object with
 * MeuBusProvider and asks RepositorioClubeCerto to log in, and retornoLogin takes the resulting
 * LoginEvento. A successful JSON reply has its Usuario records parsed into usuarioRegristros and
 * filtered into usuarioRegristrosAtivos. processarRetornoLogin then saves records and a company in
 * GlobalsClubeCerto and opens either the main screen or the company selection screen. Outcomes
 * reach the caller through the AutenticacaoClubeCertoListner as a success call or an error
 * message.
 */
package br.com.norvolin.moduloclubecerto.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import br.com.norvolin.moduloclubecerto.dominio.ClasseEmpresaClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseUsuarioClubeCerto;
import br.com.norvolin.moduloclubecerto.dto.EntradaLoginClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.principal.PrincipalClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.repositorio.RepositorioClubeCerto;
import br.com.norvolin.moduloclubecerto.repositorio.eventos.LoginEvento;
import br.com.norvolin.moduloclubecerto.util.AutenticacaoClubeCertoListner;
import br.com.norvolin.moduloclubecerto.util.GlobalsClubeCerto;
import br.com.norvolin.moduloclubecerto.util.MeuBusProvider;
import br.com.norvolin.moduloclubecerto.util.Retorno;
import br.com.norvolin.moduloclubecerto.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class ControleLoginClubeCerto {
    Context mContext;
    String mCodigoAssociacao;
    protected GlobalsClubeCerto globalsClubeCerto;
    /**
     * All records parsed from the last successful reply, active or not;
     * getEmpresaPeloCodigoExterno searches this full list.
     */
    protected ArrayList<ClasseUsuarioClubeCerto> usuarioRegristros;
    private ProgressDialog mProgressDialog;
    private String mensagemDialog;
    private EntradaLoginClubeCertoDTO loginDTO;
    private AutenticacaoClubeCertoListner mAutenticacaoClubeCertoListner;
    /**
     * The records removerEmpresasInativas keeps from usuarioRegristros, rebuilt on every reply.
     */
    protected ArrayList<ClasseUsuarioClubeCerto> usuarioRegristrosAtivos;
    /**
     * Company already saved in GlobalsClubeCerto when this object was built; it is read only in
     * the constructor, so a company saved later is not seen here.
     */
    private ClasseEmpresaClubeCerto empresaSelecionadaLogin;
    private RepositorioClubeCerto repositorioClubeCerto;
    private Class mClassDestinoLogout;

    public ControleLoginClubeCerto(Context context, String codigoAssociacao, AutenticacaoClubeCertoListner autenticacaoClubeCertoListner) {
        // A failure is caught and shown as a toast, and the fields not yet set stay null; for
        // example, if consultarLoginEmpresa throws, the repository and listener are never
        // assigned.
        try {
            this.mContext = context;
            this.globalsClubeCerto = new GlobalsClubeCerto(context);
            this.mCodigoAssociacao = codigoAssociacao;
            this.loginDTO = new EntradaLoginClubeCertoDTO();
            this.mensagemDialog = "Realizando login...";
            this.mProgressDialog = new ProgressDialog(mContext);
            this.mProgressDialog.setMessage(mensagemDialog);
            this.mProgressDialog.setCancelable(false);
            this.empresaSelecionadaLogin = globalsClubeCerto.consultarLoginEmpresa();
            this.repositorioClubeCerto = new RepositorioClubeCerto(mContext);
            this.mAutenticacaoClubeCertoListner = autenticacaoClubeCertoListner;
            // The logout destination defaults to the runtime class of the given context, such as
            // the calling activity; setmClassDestinoLogout can change it before login.
            this.setmClassDestinoLogout(context.getClass());
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(mContext, "Erro ao criar classe de autenticação!", Toast.LENGTH_LONG).show();
        }
    }

    public void requisitarLogin(EntradaLoginClubeCertoDTO loginDTO){
        try{
            //com código de associação informado, o login não depende da versão do app
            if(!Utils.estaNuloOuVazio(mCodigoAssociacao)){
                // This changes the caller's DTO in place, so versaoApp stays null on that object
                // afterwards.
                loginDTO.setVersaoApp(null);
            }

            // Registration comes before efetuarLogin, so this object is already registered with
            // the bus when the request starts.
            MeuBusProvider.registrar(this);
            repositorioClubeCerto.efetuarLogin(loginDTO);
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(mContext, "Erro ao requisitar login!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A non-null mensagemErro goes to the listener as is; otherwise retornoLogin is parsed as
     * JSON, and its success flag decides between parsing the Usuario records and reporting the msg
     * field.
     */
    @Retorno
    public void retornoLogin(LoginEvento loginEvento) {
        try {

            if (loginEvento.mensagemErro == null) {

                JSONObject jsonObject = new JSONObject(loginEvento.retornoLogin);

                if (jsonObject.getBoolean("success")) {
                    usuarioRegristros = new ArrayList<>();
                    // getString gives the Usuario value as JSON text, which Gson turns into the
                    // record list; a missing key throws a JSONException, which the catch reports
                    // with its message.
                    usuarioRegristros = new Gson().fromJson(jsonObject.getString("Usuario"), new TypeToken<ArrayList<ClasseUsuarioClubeCerto>>() {}.getType());

                    processarRetornoLogin();
                }else {
                    mAutenticacaoClubeCertoListner.onAutenticacaoClubeCertoConcluidaComErro(jsonObject.getString("msg"));
                }
            } else {
                mAutenticacaoClubeCertoListner.onAutenticacaoClubeCertoConcluidaComErro(loginEvento.mensagemErro);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            mAutenticacaoClubeCertoListner.onAutenticacaoClubeCertoConcluidaComErro(ex.getMessage());
        }
    }

    /**
     * Decides the company and screen. With no active record it reports an error; with an
     * association code it saves the matching company; with one active record it saves that
     * record's company; with several it reuses empresaSelecionadaLogin or opens the selection
     * screen. Example: records A active, B inactive and C active with no code leave [A, C]; with
     * no saved company, the records are stored and SelecionarEmpresaClubeCertoActivity opens.
     */
    private void processarRetornoLogin(){
        try{

            //remover todos que estão inativos ou que não são da associação que está sendo requisitado
            removerEmpresasInativas();

            if(usuarioRegristrosAtivos.size() == 0)
            {
                mAutenticacaoClubeCertoListner.onAutenticacaoClubeCertoConcluidaComErro("Nenhuma empresa ativa encontrada");
                return;
            }
            //verificar se recebeu cód associação para poder logar em uma empresa específica
            if(!Utils.estaNuloOuVazio(mCodigoAssociacao))
            {
                // Searches the full list, active or not, and returns the first company with this
                // code; since every kept record has this code, a match exists whenever this line
                // runs.
                ClasseEmpresaClubeCerto empresaClubeCerto = getEmpresaPeloCodigoExterno(this.mCodigoAssociacao);

                globalsClubeCerto.gravarRegistrosUsuario(usuarioRegristrosAtivos);
                globalsClubeCerto.gravarLoginEmpresa(empresaClubeCerto);
                navegarParaTelaPrincipal();
                mAutenticacaoClubeCertoListner.onAutenticacaoClubeCertoConcluidaComSucesso();
                return;
            }
            // se existe apenas uma empresa, entra direto na tela principal
            if(usuarioRegristrosAtivos.size() == 1){

                ClasseUsuarioClubeCerto usuario = usuarioRegristrosAtivos.get(0);
                globalsClubeCerto.gravarRegistrosUsuario(usuarioRegristrosAtivos);
                globalsClubeCerto.gravarLoginEmpresa(usuario.getEmpresa());

                navegarParaTelaPrincipal();
            }else { // se existe mais de uma empresa, verificar se é login e se tem empresaSelecionadaLogin
                if(empresaSelecionadaLogin != null){
                    //gravar dados no globals da empresaSelecionadaLogin
                    globalsClubeCerto.gravarLoginEmpresa(empresaSelecionadaLogin);
                    navegarParaTelaPrincipal();
                } else {
                    globalsClubeCerto.gravarRegistrosUsuario(usuarioRegristrosAtivos);
                    navegarParaTelaDeSelecaoEmpresas();
                }
            }
            // Success is reported after either navigation; navigation failures only show a toast,
            // so they never become an error here.
            mAutenticacaoClubeCertoListner.onAutenticacaoClubeCertoConcluidaComSucesso();
        }catch (Exception ex)
        {
            ex.printStackTrace();
            mAutenticacaoClubeCertoListner.onAutenticacaoClubeCertoConcluidaComErro("Não foi possível realizar login: " + ex.getMessage());
        }
    }

    /**
     * Keeps records whose ativo is exactly "1" and, when an association code is set, whose company
     * code equals it. The list is replaced before the loop, so a null usuarioRegristros or a
     * record with a null company ends the loop with only the records added so far, and the
     * exception is just logged.
     */
    private void removerEmpresasInativas(){
        try{
            usuarioRegristrosAtivos = new ArrayList<>();
            for (ClasseUsuarioClubeCerto usuarioRegristro : usuarioRegristros) {
                if (TextUtils.equals(usuarioRegristro.getAtivo(), "1")) {
                    if(Utils.estaNuloOuVazio(mCodigoAssociacao) || usuarioRegristro.getEmpresa().getCodigo().equals(mCodigoAssociacao)){
                        usuarioRegristrosAtivos.add(usuarioRegristro);
                    }
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();

        }
    }

    private ClasseEmpresaClubeCerto getEmpresaPeloCodigoExterno(String empresaKey) throws Exception
    {
        for (int i = 0; i < usuarioRegristros.size(); i++)
        {
            if(TextUtils.equals(usuarioRegristros.get(i).getEmpresa().getCodigo(), empresaKey))
                return usuarioRegristros.get(i).getEmpresa();
        }

        // Thrown when no record matches, e.g. key "X" with records for other codes; a caller's
        // catch turns it into an error message.
        throw new Exception("Não foi encontrado nenhuma empresa com o código " + empresaKey);
    }

    private void navegarParaTelaPrincipal(){
        try{
            Intent intent = new Intent(mContext, PrincipalClubeCertoActivity.class);
            // PathLogin carries the logout class name, and CodigoAssociacaoClubeCerto is null when
            // no code was given.
            intent.putExtra("PathLogin", this.getmClassDestinoLogout().getName());
            intent.putExtra("CodigoAssociacaoClubeCerto", mCodigoAssociacao);
            mContext.startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(mContext, "Erro ao navegar para tela principal!", Toast.LENGTH_LONG).show();
        }
    }

    private void navegarParaTelaDeSelecaoEmpresas(){
        try{
            Intent intent =  new Intent(mContext, SelecionarEmpresaClubeCertoActivity.class);
            mContext.startActivity(intent);
        }catch (Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(mContext, "Erro ao navegar para tela de seleção de empresas!", Toast.LENGTH_LONG).show();
        }
    }

    public Class getmClassDestinoLogout() {
        return mClassDestinoLogout;
    }

    public void setmClassDestinoLogout(Class mClassDestinoLogout) {
        try {
            this.mClassDestinoLogout = mClassDestinoLogout;
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
}

/*
 * Builds the side menu's options and sends each chosen option through one dispatcher, abrirModulo,
 * which the subclass also uses for its own modules. configurarMenuLateral must run after the
 * subclass has set a layout holding the drawer's views, and before abrirMenuLateral,
 * abrirOpcaoMenuLateral or abrirModulo, because it creates the _globals, controlador and drawer
 * those methods use. A tap goes from the option to Controlador.moduloServico, then to an Intent,
 * then to abrirModulo. That method either alerts, logs out, shows the progress or starts the
 * Intent. For a club login the progress stays on until one of the four listener callbacks hides
 * it.
 */
package br.com.norvolin.moduloprincipal.controllers;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.controlador.Controlador;
import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.objetodominio.ClasseDestaque;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.moduloclubecerto.util.AutenticacaoClubeCertoListner;
import br.com.norvolin.modulolecuponbeneficios.controller.AutenticacaoLeCuponListener;
import br.com.norvolin.modulolecuponbeneficios.controller.PrincipalLeCuponActivity;
import br.com.norvolin.modulolecuponbeneficios.eventos.EventoAutenticarUsuarioLeCupon;
import br.com.norvolin.modulologin.controllers.LoginActivity;
import br.com.norvolin.moduloprincipal.R;
import br.com.norvolin.moduloprincipal.adapters.AdapterMenuLateral;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Side menu (drawer) of the home: my data, the association's modules, the fixed options and
 * logout. It also acts on the Intent that Controlador hands back, for the menu and for the home;
 * the home's layout holds drawerMenuLateral, constraintCabecalhoMenuLateral, textoNomeMenuLateral,
 * recyclerMenuLateral and progressPrincipal. The push detail extends it only to hear the club
 * logins' callbacks.
 */
public abstract class MenuLateralActivity extends BaseActivity implements AutenticacaoLeCuponListener, AutenticacaoClubeCertoListner {

    /**
     * Set by configurarMenuLateral; subclasses use it to turn a highlight or a story label into an
     * Intent.
     */
    protected Controlador controlador;
    /**
     * Set by configurarMenuLateral; it holds the logged member and the association record that the
     * menu and home read.
     */
    protected Globals _globals;
    private DrawerLayout drawerMenuLateral;

    /**
     * The option order is fixed: "Meus dados" first, then the association's modules, then the
     * fixed options, with "Sair" always last. Any exception is only printed, so a layout without
     * one of the ids leaves the menu partly built.
     */
    protected void configurarMenuLateral() {
        try {
            // _globals is created first because listarModulosAssociacao, called below, reads the
            // association through it.
            _globals = new Globals(this);
            controlador = new Controlador(this);
            drawerMenuLateral = findViewById(R.id.drawerMenuLateral);
            findViewById(R.id.constraintCabecalhoMenuLateral).setBackgroundColor(corPrimaria);
            // A missing member record leaves the header's name empty instead of failing.
            ClasseAssociado associado = _globals.consultarDadosUsuario();
            ((AppCompatTextView) findViewById(R.id.textoNomeMenuLateral)).setText(associado == null ? "" : associado.getNome());

            List<ClasseDestaque> opcoes = new ArrayList<>();
            opcoes.add(destaque("Meus dados", R.drawable.icone_meus_dados, "MODULO_MEUS_DADOS"));
            opcoes.addAll(listarModulosAssociacao());
            opcoes.add(destaque("Cotação", R.drawable.icone_destaque, "MODULO_COTACAO"));
            opcoes.add(destaque("Convide um amigo", R.drawable.icone_destaque, "MODULO_CONVIDE_AMIGO"));
            opcoes.add(destaque("Sobre a associação", R.drawable.icone_destaque, "MODULO_FALE_CONOSCO_SOBRE"));
            opcoes.add(destaque("Onde estamos", R.drawable.icone_destaque, "MODULO_FALE_CONOSCO_ONDE_ESTAMOS"));
            opcoes.add(destaque("Sair", R.drawable.icone_sair, "MODULO_LOGOUT"));

            RecyclerView recyclerMenuLateral = findViewById(R.id.recyclerMenuLateral);
            recyclerMenuLateral.setLayoutManager(new LinearLayoutManager(this));
            recyclerMenuLateral.setAdapter(new AdapterMenuLateral(opcoes, this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** One highlight per module of the association's record (its code, titled by DescricaoApp). */
    protected List<ClasseDestaque> listarModulosAssociacao() {
        // An empty list, not null, is returned when there is no association or no modules, so
        // callers can add it straight away.
        List<ClasseDestaque> lista = new ArrayList<>();
        ClasseAssociacao associacao = _globals.consultarDadosAssociacao();
        if (associacao == null || associacao.getModulosPadroes() == null) {
            return lista;
        }
        // Turns the modules object into JSON so that each of its fields becomes one entry. Gson's
        // default serializer leaves out null fields, so a module the record does not set gets no
        // highlight.
        JsonObject modulos = new Gson().toJsonTree(associacao.getModulosPadroes()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> modulo : modulos.entrySet()) {
            // For example, an entry MODULO_PROMOCAO with DescricaoApp "Promoções" gives a
            // highlight titled "Promoções" with module code MODULO_PROMOCAO. Without DescricaoApp,
            // the title is the key itself.
            JsonElement descricaoApp = modulo.getValue().getAsJsonObject().get("DescricaoApp");
            lista.add(destaque(descricaoApp == null ? modulo.getKey() : descricaoApp.getAsString(), R.drawable.icone_destaque, modulo.getKey()));
        }
        return lista;
    }

    /**
     * Every highlight made here carries its module code, which Controlador.moduloServico uses to
     * pick the Intent.
     */
    private static ClasseDestaque destaque(String descricao, int idIcone, String modulo) {
        ClasseDestaque destaque = new ClasseDestaque();
        destaque.setDescricao(descricao);
        destaque.setIdIcone(idIcone);
        destaque.setModulo(modulo);
        return destaque;
    }

    /**
     * Needs configurarMenuLateral to have found the drawer first.
     */
    public void abrirMenuLateral() {
        drawerMenuLateral.openDrawer(GravityCompat.START);
    }

    public void abrirOpcaoMenuLateral(ClasseDestaque opcao) {
        // The drawer is closed before the module opens, so it is already shut when the user comes
        // back.
        drawerMenuLateral.closeDrawer(GravityCompat.START);
        // The option's title goes along so that the "not available" alert can name it.
        abrirModulo(controlador.moduloServico(opcao), opcao.getDescricao());
    }

    /**
     * Acts on Controlador's conventions: the "not available" sentinel shows the alert, ACTION_SHUTDOWN
     * ends the session, the placeholder of a club login waits for its listener; any other Intent
     * (a screen, an external link or app) is started, and one that nothing can open counts as not
     * available.
     */
    protected void abrirModulo(Intent intent, String descricao) {
        // The actions are checked before the flag, and anything matching none of them is started
        // as a normal Intent.
        if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(intent.getAction())) {
            UtilsMobile.apresentarAlertaNaoPossuiModulo(this, descricao);
        } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
            efetuarLogout();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_USER_ACTION) != 0) {
            // Only the progress is shown here; the club login's listener callback later hides it
            // and opens the club's screen or shows the error.
            mostrarProgress(R.id.progressPrincipal);
        } else {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                UtilsMobile.apresentarAlertaNaoPossuiModulo(this, descricao);
            }
        }
    }

    private void efetuarLogout() {
        _globals.efetuarLogoff();
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the login cannot
        // return to the home.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onAutenticacaoLeCuponSucesso(EventoAutenticarUsuarioLeCupon evento) {
        // Hides the progress that abrirModulo showed for the club login placeholder.
        esconderProgress(R.id.progressPrincipal);
        startActivity(new Intent(this, PrincipalLeCuponActivity.class));
    }

    @Override
    public void onAutenticacaoErro(String erro) {
        esconderProgress(R.id.progressPrincipal);
        UtilsMobile.mostrarAlertaComBotao("Oops..", erro, null, this);
    }

    @Override
    public void onAutenticacaoClubeCertoConcluidaComSucesso() {
        // ControleLoginClubeCerto has opened the club's screen itself.
        esconderProgress(R.id.progressPrincipal);
    }

    @Override
    public void onAutenticacaoClubeCertoConcluidaComErro(String statusCode) {
        esconderProgress(R.id.progressPrincipal);
        UtilsMobile.mostrarAlertaComBotao("Oops..", statusCode, null, this);
    }
}

/*
 * Lists the signed-in user's active companies and lets the user pick one. onCreate reads the saved
 * records and the saved login company from GlobalsClubeCerto, then fills the header, the company
 * list and the side menu. A tap on a card stores that company and opens
 * PrincipalClubeCertoActivity. The steps in onCreate must keep their order, because later ones
 * read views and fields set by earlier ones. The activity owns its own Picasso instance and shuts
 * it down in onDestroy.
 */
package br.com.norvolin.moduloclubecerto.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEmpresaClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseUsuarioClubeCerto;
import br.com.norvolin.moduloclubecerto.dto.ConfiguracaoClubeCertoDTO;
import br.com.norvolin.moduloclubecerto.principal.DrawerItemClickListener;
import br.com.norvolin.moduloclubecerto.principal.PrincipalClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.repositorio.RepositorioClubeCerto;
import br.com.norvolin.moduloclubecerto.util.GlobalsClubeCerto;
import br.com.norvolin.moduloclubecerto.util.ItemClickLister;
import br.com.norvolin.moduloclubecerto.util.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SelecionarEmpresaClubeCertoActivity extends BaseActivity implements ItemClickLister<ClasseEmpresaClubeCerto> {

    /**
     * First saved user record, used for the greeting.
     */
    protected ClasseUsuarioClubeCerto usuario;
    protected GlobalsClubeCerto _globalsClubeCerto;
    protected Gson gson;
    private Picasso mPicasso;
    DrawerLayout mDrawerLayout;
    Toolbar mToolbar;
    private ActionBarDrawerToggle mDrawerToggle;
    private RecyclerView recyclerViewEmpresasLogin;
    private TextView txtBoasVindas;
    private ImageView icnProfile;
    private ImageView imgLogoEmpresaToolbar;
    private ImageView icnFiltro;
    private RelativeLayout relAreaCabecalho;
    private TextView tituloActivity;
    private List<ClasseEmpresaClubeCerto> empresasLoginUsuario;
    private List<ClasseUsuarioClubeCerto> usuarioRegistros;
    /**
     * Company saved as the login company and read in configurarTela; the header colors and the
     * menu logo both come from it.
     */
    private ClasseEmpresaClubeCerto empresaSelecionadaLogin;
    protected RepositorioClubeCerto repositorioClubeCerto;
    protected ConfiguracaoClubeCertoDTO configuracaoClubeCertoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_selecionar_empresa_clube_certo);
            this._globalsClubeCerto = new GlobalsClubeCerto(this);
            this.repositorioClubeCerto = new RepositorioClubeCerto(this);
            this.configuracaoClubeCertoDTO = new ConfiguracaoClubeCertoDTO();

            // The freshly made DTO is replaced by the stored configuration.
            this.configuracaoClubeCertoDTO = _globalsClubeCerto.consultarDadosConfiguracao();
            // A Picasso instance owned by this activity; failed loads are only logged.
            this.mPicasso = new Picasso.Builder(this)
                    .listener(new Picasso.Listener() {
                        @Override
                        public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                            e.printStackTrace();
                        }
                    }).build();
            // Views are found before configurarTela and definirRecycler use them, and
            // configurarTela sets empresaSelecionadaLogin before configurarMenu reads it for the
            // logo.
            coletarReferenciasDosComponentesDaTela();
            configurarTela();
            montarInformacoes();
            configurarMenu();
        }catch(Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao criar tela de seleção de tela.", Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the instance's threads and cache; the field is cleared so a second call does
        // nothing.
        if (mPicasso != null) {
            mPicasso.shutdown();
            mPicasso = null;
        }
        super.onDestroy();
    }

    /**
     * True only for a non-empty link containing "png" or "jpg" anywhere: ".../logo.jpg" passes,
     * ".../logo.webp" fails, and a link with "png" only in its query string also passes.
     */
    private boolean isFundoBackgroudValido(String linkImagemFundo){
        try{
            if(linkImagemFundo == null || linkImagemFundo.isEmpty())
                return false;

            return linkImagemFundo.contains("png") || linkImagemFundo.contains("jpg");

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    private void configurarMenu(){
        try{
            // The overrides only call the base versions.
            mDrawerToggle = new ActionBarDrawerToggle(SelecionarEmpresaClubeCertoActivity.this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {

                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                }

                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }
            };

            mDrawerLayout.setDrawerListener(mDrawerToggle);

            NavigationView navigationView = findViewById(R.id.navigation_view);
            navigationView.setNavigationItemSelectedListener(new DrawerItemClickListener(this, mDrawerLayout));

            // The first header view holds the company logo shown in the menu.
            View navHeader = navigationView.getHeaderView(0);
            TextView txtVersaoApp = navigationView.findViewById(R.id.txt_versaoApp);
            txtVersaoApp.setText("Versão: " + _globalsClubeCerto.consultarVersaoApp(this));

            ImageView imgLogoEmpresa = navHeader.findViewById(R.id.logo_empresa);
            setarLogoMarcaDaEmpresaNoMenu(imgLogoEmpresa);

            Menu navigationMenu = navigationView.getMenu();
            // The card item is dropped from the drawer menu on this screen.
            navigationMenu.removeItem(R.id.drawer_item_cartao);
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this, "Falha ao carregar menu! Favor entrar em contato com o suporte.", Toast.LENGTH_LONG).show();
        }
    }

    private void setarLogoMarcaDaEmpresaNoMenu(ImageView imgLogoEmpresa){
        try{
            // A null company throws here and is only logged, leaving the header logo as the layout
            // set it; a link that fails the check falls back to the bundled login icon.
            if (!isFundoBackgroudValido(empresaSelecionadaLogin.getImagem())) {
                imgLogoEmpresa.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icone_login_clube_certo));
                return;
            }

            mPicasso
                    .load(empresaSelecionadaLogin.getImagem())
                    .fit()
                    .centerInside()
                    .into(imgLogoEmpresa);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    private void coletarReferenciasDosComponentesDaTela(){
        try{
            recyclerViewEmpresasLogin = findViewById(R.id.recyclerEmpresa);
            txtBoasVindas = findViewById(R.id.tv_identificacao_usuario);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            icnProfile = findViewById(R.id.icone_profile);
            imgLogoEmpresaToolbar = findViewById(R.id.img_logo_empresa_toolbar);
            icnFiltro = findViewById(R.id.icn_filtro);
            relAreaCabecalho = findViewById(R.id.relative_layout_area_cabecalho);

        }catch (Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao coletar referências dos componentes na tela.", Toast.LENGTH_LONG);
        }
    }

    private void configurarTela(){
        try{

            // Stops early when there are no saved records, leaving the greeting and colors as the
            // layout set them; an empty list makes get(0) throw, which the catch below handles.
            if(_globalsClubeCerto == null || _globalsClubeCerto.consultarRegistrosUsuario() == null)
                return;

            usuario = _globalsClubeCerto.consultarRegistrosUsuario().get(0);
            // The company is read before the user null check, so it is set even when the greeting
            // is skipped.
            this.empresaSelecionadaLogin = _globalsClubeCerto.consultarLoginEmpresa();
            if(usuario == null)
                return;

            Utils utils = new Utils(this);
            txtBoasVindas.setText("Olá, " + utils.pegarPrimeiroNome(usuario.getNome()) + "!");

            icnProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mDrawerLayout != null) {
                            mDrawerLayout.openDrawer(Gravity.START);
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                        Toast.makeText(SelecionarEmpresaClubeCertoActivity.this, "Erro ao abrir menu!", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // The toolbar logo and filter icon are hidden on this screen.
            imgLogoEmpresaToolbar.setVisibility(View.GONE);
            icnFiltro.setVisibility(View.GONE);

            setarCoresDeAcordoComParametros();
        }catch (Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao exibir informaçõe do usuário na tela", Toast.LENGTH_LONG);
        }
    }

    private void montarInformacoes() {

        try{

            // Rebuilds the list from the saved records, keeping the company of each record whose
            // ativo is "1"; with no such record the adapter is never set and the list stays empty.
            usuarioRegistros = _globalsClubeCerto.consultarRegistrosUsuario();
            empresasLoginUsuario = new ArrayList<>();

            if(usuarioRegistros != null){
                for (ClasseUsuarioClubeCerto usuarioRegistro : usuarioRegistros){
                    if (TextUtils.equals(usuarioRegistro.getAtivo(), "1")) {
                        empresasLoginUsuario.add(usuarioRegistro.getEmpresa());
                    }
                }

                if(empresasLoginUsuario.size() > 0)
                    definirRecycler();
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao exibir as informações", Toast.LENGTH_LONG);
        }
    }

    private void definirRecycler() {

        try{
            // The layout manager is set before the adapter, and the adapter gets this activity as
            // its click listener.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerViewEmpresasLogin.setLayoutManager(layoutManager);
            EmpresaClubeCertoAdapter empresaLoginAdapter = new EmpresaClubeCertoAdapter(this, empresasLoginUsuario, this);
            recyclerViewEmpresasLogin.setAdapter(empresaLoginAdapter);
        }catch(Exception ex)
        {
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao montar lista de Empresas", Toast.LENGTH_LONG);
        }
    }

    private void navegarParaTelaPrincipal(){
        try{
            Intent intent = new Intent(SelecionarEmpresaClubeCertoActivity.this, PrincipalClubeCertoActivity.class);
            // This activity is not finished here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao navegar para tela principal!", Toast.LENGTH_LONG);
        }
    }

    /**
     * Runs only when isTemaPersonalizado holds. The status bar gets the header background first,
     * so with an empty item color the status bar is colored but the header is not.
     * Color.parseColor accepts forms like "#FF0000"; a malformed value throws and is caught,
     * leaving the header unchanged.
     */
    private void setarCoresDeAcordoComParametros() {

        try{
            if(!isTemaPersonalizado())
                return;

            Utils.setarCorStatusBardeAcordoComParametros(this, this.empresaSelecionadaLogin.getCorBackgroundCabecalho(), false);

            String corBackground = this.empresaSelecionadaLogin.getCorBackgroundCabecalho();
            String corForeground = this.empresaSelecionadaLogin.getCorItensCabecalho();

            if(Utils.estaNuloOuVazio(corBackground) ||
                    Utils.estaNuloOuVazio(corForeground))
                return;

            int corIntBackground = Color.parseColor(corBackground);
            int corIntForeground = Color.parseColor(corForeground);

            icnProfile.setColorFilter(corIntForeground);
            txtBoasVindas.setTextColor(corIntForeground);
            relAreaCabecalho.setBackgroundColor(corIntBackground);
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao setar cores de acordo com parametros.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(ClasseEmpresaClubeCerto empresa) {
        try{
            _globalsClubeCerto.gravarLoginEmpresa(empresa);
            navegarParaTelaPrincipal();
        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(this, "Erro ao processar click na empresa.", Toast.LENGTH_LONG);
        }
    }

    /**
     * True only with a stored association code and a non-empty header background color; a null
     * empresaSelecionadaLogin throws here and is caught by setarCoresDeAcordoComParametros.
     */
    private boolean isTemaPersonalizado(){
        String idAssociacao = _globalsClubeCerto.consultarCodigoAssociacaoModuloClubeCerto();
        if (idAssociacao == null)
            return false;

        return !Utils.estaNuloOuVazio(this.empresaSelecionadaLogin.getCorBackgroundCabecalho());
    }
}

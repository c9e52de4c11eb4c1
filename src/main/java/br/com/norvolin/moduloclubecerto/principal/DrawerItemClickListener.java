/*
 * Handles taps on the navigation drawer's menu. Each tap closes the drawer, then the item id picks
 * one private helper that starts another screen, and an unknown id only raises a toast. Every
 * helper wraps its own work in a try/catch that logs and shows a toast, so a failed navigation
 * never propagates to the caller. The logout item also clears the user's session through
 * GlobalsClubeCerto, opens the login screen whose class name is stored in settings, and then
 * finishes the host activity.
 */
package br.com.norvolin.moduloclubecerto.principal;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.estabelecimento.CartaoVirtualClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.estabelecimento.DadosUsuarioClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.login.SelecionarEmpresaClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.login.WebViewClubeCertoActivity;
import br.com.norvolin.moduloclubecerto.util.GlobalsClubeCerto;

import com.google.android.material.navigation.NavigationView;

public class DrawerItemClickListener implements NavigationView.OnNavigationItemSelectedListener {

    private Activity mActivity;
    private DrawerLayout mDrawerLayout;
    /**
     * Built once from the host activity and used to read the company login and the login-screen
     * path.
     */
    private GlobalsClubeCerto _globalsClubeCerto;

    public DrawerItemClickListener(Activity activity, DrawerLayout drawerLayout) {
        mActivity = activity;
        mDrawerLayout = drawerLayout;
        _globalsClubeCerto = new GlobalsClubeCerto(activity);
    }

    @Override
    public boolean onNavigationItemSelected(
            MenuItem menuItem) {
        try {
            // The drawer is closed before dispatching, so it closes even when the chosen helper
            // fails or the id is unknown.
            mDrawerLayout.closeDrawers();

            if (menuItem.getItemId() == R.id.drawer_item_meus_dados) {
                onClickBtnMeusDados();
            } else if (menuItem.getItemId() == R.id.drawer_item_selecionar_empresa) {
                navegarParaTelaDeSelecaoEmpresa();
            } else if (menuItem.getItemId() == R.id.drawer_item_link_externo) {
                navegarParaTelaWebView();
            } else if (menuItem.getItemId() == R.id.drawer_item_sair) {
                onClickBtnSair();
            } else if (menuItem.getItemId() == R.id.drawer_item_cartao) {
                onClickBtnCartao();
            } else {
                Toast.makeText(mActivity, "Não foi possível recuperar qual foi o menu clicado.", Toast.LENGTH_SHORT).show();
            }

        } catch (
                Exception e) {
            Toast.makeText(mActivity, "Falha ao navegar para tela selecionada.", Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }


        // Returning false tells NavigationView not to show the tapped item as selected, so no
        // entry stays highlighted after navigation.
        return false;
    }

    private void onClickBtnCartao() {
        try {
            Intent intent = new Intent(mActivity, CartaoVirtualClubeCertoActivity.class);
            mActivity.startActivity(intent);
        } catch (
                Exception e) {
            e.printStackTrace();

            Toast.makeText(mActivity, "Erro ao navegar para tela de visualização do cartão.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The order matters: the session is cleared first, then the login screen is started, and only
     * then is this activity finished. If the logout call throws, neither the navigation nor finish
     * happens and only the toast appears.
     */
    private void onClickBtnSair() {
        try {
            new GlobalsClubeCerto(mActivity).executarLogoutDoUsuario();

            navegarParaTelaDeLogin();

            mActivity.finish();
        } catch (
                Exception e) {
            e.printStackTrace();

            Toast.makeText(mActivity, "Erro ao executar Logout do usuário.", Toast.LENGTH_SHORT).show();
        }
    }

    private void navegarParaTelaDeSelecaoEmpresa() {
        try {
            Intent intent = new Intent(mActivity, SelecionarEmpresaClubeCertoActivity.class);
            mActivity.startActivity(intent);
        } catch (
                Exception e) {
            e.printStackTrace();

            Toast.makeText(mActivity, "Erro ao navegar para tela de seleção de empresa.", Toast.LENGTH_SHORT).show();
        }
    }

    private void navegarParaTelaWebView() {
        try {

            // The link comes from the stored company login. An empty string shows a toast instead
            // of opening the WebView, and a null link makes isEmpty throw, which lands in the
            // catch below.
            String linkExterno = _globalsClubeCerto.consultarLoginEmpresa().getLinkExterno();
            if (!linkExterno.isEmpty()) {
                Intent intent = new Intent(mActivity, WebViewClubeCertoActivity.class);
                intent.putExtra("LinkExterno", linkExterno);
                mActivity.startActivity(intent);
            } else {
                Toast.makeText(mActivity, "Link externo não configurado.", Toast.LENGTH_SHORT).show();
            }


        } catch (
                Exception e) {
            e.printStackTrace();

            Toast.makeText(mActivity, "Erro ao navegar para tela de seleção de empresa.", Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickBtnMeusDados() {
        try {

            navegarParaTelaDeDadosDeDadosUsuario();

        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(mActivity, "Erro ao executar logof do usuário.", Toast.LENGTH_SHORT).show();
        }
    }

    private void navegarParaTelaDeLogin() {
        try {
            // pathLogin holds a fully qualified activity class name that Class.forName resolves.
            // When it is null or empty nothing is started, and an unknown name throws
            // ClassNotFoundException, which is caught below.
            String pathLogin = _globalsClubeCerto.consultarPathLogin();
            if (pathLogin != null && !pathLogin.isEmpty()) {

                Intent intent = new Intent(mActivity, Class.forName(pathLogin));
                // If a login activity already runs in the task, CLEAR_TOP closes the activities
                // stacked above it, so pressing back from login does not return into them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);

            }
        } catch (
                Exception e) {
            e.printStackTrace();

            Toast.makeText(mActivity, "Erro ao navegar para tela de login.", Toast.LENGTH_SHORT).show();
        }
    }

    private void navegarParaTelaDeDadosDeDadosUsuario() {
        try {
            Intent intent = new Intent(mActivity, DadosUsuarioClubeCertoActivity.class);
            mActivity.startActivity(intent);
        } catch (
                Exception e) {
            e.printStackTrace();

            Toast.makeText(mActivity, "Erro ao navegar para tela de login.", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Stores and reads the session in one SharedPreferences file that every instance shares, so a
 * value written through one Globals is seen by any other. Objects go in as Gson JSON strings and
 * come back as new objects, or null when their key was never written. Each write is committed
 * synchronously, so a read right after it sees the new value. consultarEntradaAssociado gathers
 * the stored association code, login, device token and device data into the JSON that opens a
 * backend request, and efetuarLogoff removes the keys that isUsuarioLogado and that JSON depend
 * on.
 */
package br.com.norvolin.genericos.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import br.com.norvolin.genericos.R;
import br.com.norvolin.genericos.dto.MensagemNotificacaoPush;
import br.com.norvolin.genericos.objetodominio.ClasseAssociacao;
import br.com.norvolin.genericos.objetodominio.ClasseAssociado;
import br.com.norvolin.genericos.objetodominio.ClasseAutenticacaoExtra;
import br.com.norvolin.genericos.objetodominio.ClasseBoleto;
import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Session of the app in the default SharedPreferences, objects kept as Gson JSON under fixed keys.
 * The member counts as logged in while a login and a password are stored.
 */
public class Globals {
    private final Context mContext;
    private final SharedPreferences sharedPref;
    private final Gson gson;

    public Globals(Context contexto) {
        mContext = contexto;
        sharedPref = PreferenceManager.getDefaultSharedPreferences(contexto);
        // One Gson serves every key; it is built with default settings, so stored JSON follows the
        // fields of each class as they are.
        gson = new Gson();
    }

    /**
     * commit() writes before returning; a null valor removes the key, which is how
     * gravarListaFaturas(null) clears a list.
     */
    private void gravar(String chave, String valor) {
        sharedPref.edit().putString(chave, valor).commit();
    }

    public ClasseAssociacao consultarDadosAssociacao() {
        // Gson returns null for the null default, so this is null until gravarDadosAssociacao has
        // run.
        return gson.fromJson(sharedPref.getString("DadosAssociacao", null), ClasseAssociacao.class);
    }

    public void gravarDadosAssociacao(ClasseAssociacao associacao) {
        gravar("DadosAssociacao", gson.toJson(associacao));
    }

    public ClasseAssociado consultarDadosUsuario() {
        // Null before login and again after efetuarLogoff, which removes this key, as it does
        // AutenticacaoExtra.
        return gson.fromJson(sharedPref.getString("DadosUsuario", null), ClasseAssociado.class);
    }

    public void gravarDadosUsuario(ClasseAssociado associado) {
        gravar("DadosUsuario", gson.toJson(associado));
    }

    public ClasseAutenticacaoExtra consultarAutenticacaoExtra() {
        return gson.fromJson(sharedPref.getString("AutenticacaoExtra", null), ClasseAutenticacaoExtra.class);
    }

    public void gravarAutenticacaoExtra(ClasseAutenticacaoExtra autenticacaoExtra) {
        gravar("AutenticacaoExtra", gson.toJson(autenticacaoExtra));
    }

    /** The first association code of R.array.CODIGO_ASSOCIACAO is the app's own. */
    public int consultarCodigoAssociacaoPadrao() {
        // Index 0 of the array; an empty array would make this throw.
        return mContext.getResources().getIntArray(R.array.CODIGO_ASSOCIACAO)[0];
    }

    public int consultarCodigoAssociacaoLoginUsuario() {
        // Falls back to the app's own code when none is stored, as after efetuarLogoff, so a
        // request always carries a code.
        return sharedPref.getInt("CodigoAssociacaoLoginUsuario", consultarCodigoAssociacaoPadrao());
    }

    public void gravarCodigoAssociacaoLoginUsuario(int codigo) {
        sharedPref.edit().putInt("CodigoAssociacaoLoginUsuario", codigo).commit();
    }

    public String consultarLogin() {
        // Gives "" rather than null when nothing is stored, which isUsuarioLogado treats as logged
        // out.
        return sharedPref.getString("Login", "");
    }

    public void gravarLogin(String login) {
        gravar("Login", login);
    }

    public String consultarSenha() {
        return sharedPref.getString("Senha", "");
    }

    public void gravarSenha(String senha) {
        gravar("Senha", senha);
    }

    public boolean isUsuarioLogado() {
        // Both must be non-empty; after efetuarLogoff the password is gone, so this turns false
        // while the login stays.
        return !TextUtils.isEmpty(consultarLogin()) && !TextUtils.isEmpty(consultarSenha());
    }

    /** Ends the session; the login stays to fill the login screen. */
    public void efetuarLogoff() {
        // One commit removes all four keys; the device token, first-access flag, association data,
        // invoice lists and push messages are kept.
        sharedPref.edit().remove("Senha").remove("DadosUsuario").remove("AutenticacaoExtra")
                .remove("CodigoAssociacaoLoginUsuario").commit();
    }

    public boolean consultarPrimeiroAcesso() {
        // True until gravarPrimeiroAcesso(false) runs; logoff does not reset it.
        return sharedPref.getBoolean("PrimeiroAcesso", true);
    }

    public void gravarPrimeiroAcesso(boolean primeiroAcesso) {
        sharedPref.edit().putBoolean("PrimeiroAcesso", primeiroAcesso).commit();
    }

    public String consultarDeviceToken() {
        return sharedPref.getString("DeviceToken", "");
    }

    public void gravarDeviceToken(String token) {
        gravar("DeviceToken", token);
    }

    public String consultarVersaoApp() {
        try {
            // versionName of this app's own package; any lookup failure gives "".
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String consultarNomeDispositivo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String consultarSistemaOperacional() {
        return "Android";
    }

    public ClasseEntradaSessaoAplicativo consultarEntradaSessaoAplicativo() {
        // Built anew on each call from the stored values, so it reflects the current login,
        // association code and device token.
        ClasseEntradaSessaoAplicativo sessao = new ClasseEntradaSessaoAplicativo();
        sessao.setLogin(consultarLogin());
        sessao.setCodigoAssociacao(consultarCodigoAssociacaoLoginUsuario());
        sessao.setNomeDispositivo(consultarNomeDispositivo());
        sessao.setVersaoApp(consultarVersaoApp());
        sessao.setSistemaOperacional(consultarSistemaOperacional());
        sessao.setTokenDispositivo(consultarDeviceToken());
        return sessao;
    }

    /** {CodigoAssociacao, SessaoAplicativo} of the logged-in member: the start of a request to the backend. */
    public JsonObject consultarEntradaAssociado() {
        JsonObject entrada = new JsonObject();
        // The same code from consultarCodigoAssociacaoLoginUsuario appears here and again inside
        // SessaoAplicativo.
        entrada.addProperty("CodigoAssociacao", consultarCodigoAssociacaoLoginUsuario());
        // toJsonTree nests the session as a JSON object, not as a string.
        entrada.add("SessaoAplicativo", gson.toJsonTree(consultarEntradaSessaoAplicativo()));
        return entrada;
    }

    public Bitmap consultarImagemLogo() {
        return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icone_logo);
    }

    public Bitmap consultarImagemLogoNegativo() {
        return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icone_logo_negativo);
    }

    /** JSON array of the received push messages, oldest first. */
    public String consultarNotificacoesPush() {
        // "[]" when nothing was stored, so a caller can always parse an array.
        return sharedPref.getString("NotificacoesPush", "[]");
    }

    public void gravarNotificacaoPush(String json) {
        gravar("NotificacoesPush", json);
    }

    public void gravarNotificacaoPushNaFila(MensagemNotificacaoPush mensagem) {
        // Reads the separate queue key, not NotificacoesPush; Arrays.asList gives a fixed-size
        // list, so it is copied to allow the add.
        List<MensagemNotificacaoPush> fila = new ArrayList<>(Arrays.asList(
                gson.fromJson(sharedPref.getString("FilaNotificacoesPush", "[]"), MensagemNotificacaoPush[].class)));
        // Appended last: a queue of two messages becomes three, with the new one at the end.
        fila.add(mensagem);
        gravar("FilaNotificacoesPush", gson.toJson(fila));
    }

    public List<ClasseBoleto> consultarListaFaturas() {
        return consultarLista("ListaFaturas");
    }

    public void gravarListaFaturas(List<ClasseBoleto> faturas) {
        // Null goes straight to gravar, which removes the key, so a later read gives null instead
        // of an empty list.
        gravar("ListaFaturas", faturas == null ? null : gson.toJson(faturas));
    }

    public List<ClasseBoleto> consultarListaFaturasFiltradas() {
        return consultarLista("ListaFaturasFiltradas");
    }

    public void gravarListaFaturasFiltradas(List<ClasseBoleto> faturas) {
        gravar("ListaFaturasFiltradas", faturas == null ? null : gson.toJson(faturas));
    }

    private List<ClasseBoleto> consultarLista(String chave) {
        ClasseBoleto[] faturas = gson.fromJson(sharedPref.getString(chave, null), ClasseBoleto[].class);
        // Null when the key is absent; otherwise a resizable copy the caller may change without
        // touching what is stored.
        return faturas == null ? null : new ArrayList<>(Arrays.asList(faturas));
    }

    public void atualizarSituacaoFinanceira(boolean situacaoAtualizada) {
        // Kept under its own key; efetuarLogoff leaves it in place.
        sharedPref.edit().putBoolean("SituacaoFinanceiraAtualizada", situacaoAtualizada).commit();
    }
}

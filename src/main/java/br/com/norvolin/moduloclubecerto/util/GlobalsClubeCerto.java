/*
 * Wraps the default SharedPreferences to persist the module's session: login records, the chosen
 * company, category JSON and its update date, the filter state and city, an association code and a
 * device token. Objects are saved as Gson JSON and read back with gson.fromJson, so the stored
 * JSON must match the class shape. Most writers open a fresh editor, and all of them commit
 * synchronously except gravarDeviceToken, which uses apply. Static helpers report the device name,
 * OS version and app label.
 */
package br.com.norvolin.moduloclubecerto.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import br.com.norvolin.moduloclubecerto.dominio.CidadeClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEmpresaClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.ClasseUsuarioClubeCerto;
import br.com.norvolin.moduloclubecerto.dominio.EstadoClubeCerto;
import br.com.norvolin.moduloclubecerto.dto.ConfiguracaoClubeCertoDTO;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlobalsClubeCerto {

	private SharedPreferences sharedPref ;
	/**
	 * Editor created once in the constructor; gravarDeviceToken, gravarPathLogin, the state and
	 * city filter writers and gravarCodigoAssociacao write through it, while the other writers
	 * open their own.
	 */
	private SharedPreferences.Editor editor ;
	private Context mContext;
	private Gson gson;

	public GlobalsClubeCerto(Context contexto) {
		mContext = contexto;
		sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
		editor = sharedPref.edit() ;
		gson = new Gson();
	}
	
	public void gravarLogin(ClasseUsuarioClubeCerto objDadosLogin) throws Exception {
		SharedPreferences.Editor editor = sharedPref.edit() ;
		String json =  gson.toJson(objDadosLogin)  ;
		editor.putString("DadosUsuarioCB", json);
		editor.commit() ;
	}

	/**
	 * Blanks the user, the records, the filter state and city and the company, and clears the
	 * logged flag in one commit. Putting null for the association code removes that key, so
	 * isModuloIntegracao then returns false. The category JSON, its date, the path login and the
	 * token are kept.
	 */
	public void executarLogoutDoUsuario() throws Exception{
		SharedPreferences.Editor editor = sharedPref.edit() ;
		editor.putString(Constants.REGISTROS_USUARIO, "");
		editor.putString("DadosUsuarioCB", "");
		editor.putString("DadosUsuarioCB", "");
		editor.putString("EstadoSelecionadoModuloClubeCerto", "");
		editor.putString("CidadeSelecionadaModuloClubeCerto", "");
		editor.putString("CodigoAssociacaoModuloClubeCerto", null);
		editor.putString(Constants.EMPRESA_SELECIONADA_LOGIN, "");
		editor.putBoolean(Constants.LOGADO,false);
		editor.commit() ;
	}

	/**
	 * setUserLogado commits the logged flag through its own editor first, then this editor commits
	 * the list.
	 */
	public void gravarRegistrosUsuario(List<ClasseUsuarioClubeCerto> objDadosLogin) throws Exception {
		SharedPreferences.Editor editor = sharedPref.edit() ;
		String json =  gson.toJson(objDadosLogin)  ;
		editor.putString(Constants.REGISTROS_USUARIO, json);
		setUserLogado();
		editor.commit() ;
	}


	public List<ClasseUsuarioClubeCerto> consultarRegistrosUsuario() throws Exception {
		List<ClasseUsuarioClubeCerto> dados = new ArrayList<>();
		String json = sharedPref.getString(Constants.REGISTROS_USUARIO, null);
		// With nothing stored the JSON is null, so Gson returns null and Arrays.asList throws;
		// otherwise the list is fixed-size, so add and remove throw.
		dados = Arrays.asList(gson.fromJson(json, ClasseUsuarioClubeCerto[].class));
		return dados;
	}

	public void gravarLoginEmpresa(ClasseEmpresaClubeCerto selecionado) throws Exception {
		SharedPreferences.Editor editor = sharedPref.edit() ;
		String json =  gson.toJson(selecionado)  ;
		editor.putString(Constants.EMPRESA_SELECIONADA_LOGIN, json);
		editor.commit() ;
	}

	public ClasseEmpresaClubeCerto consultarLoginEmpresa() throws Exception {
		String json = sharedPref.getString(Constants.EMPRESA_SELECIONADA_LOGIN, null);
		// Returns null when no company is stored, because the default value is null.
		ClasseEmpresaClubeCerto dados = gson.fromJson(json, ClasseEmpresaClubeCerto.class);
		return dados;
	}

	public void setUserLogado(){
		SharedPreferences.Editor editor = sharedPref.edit() ;
		editor.putBoolean(Constants.LOGADO, true);
		editor.commit() ;
	}


	/**
	 * The response is stored as given, not re-encoded; getStrJsonCategoriasRetornadas returns it,
	 * or null if it is absent.
	 */
	public void gravarRetornoCategorias(String retorno) throws Exception {
		SharedPreferences.Editor editor = sharedPref.edit() ;
		editor.putString(Constants.JSON_CATEGORIAS, retorno);
		editor.commit() ;
	}


	public String getStrJsonCategoriasRetornadas() throws Exception {
		String json = sharedPref.getString(Constants.JSON_CATEGORIAS, null);
		return json;
	}

	/**
	 * The date is kept as an opaque string in whatever format the caller passes.
	 */
	public void gravarDataUltimaAtualizacaoCategoria(String data) throws Exception {
		SharedPreferences.Editor editor = sharedPref.edit() ;
		editor.putString(Constants.DATA_ULTIMA_ATUALIZACAO, data);
		editor.commit() ;
	}

	public String getStrDataUltimaAtualizacaoCategoria() throws Exception {
		String json = sharedPref.getString(Constants.DATA_ULTIMA_ATUALIZACAO, null);
		return json;
	}


	/**
	 * Returns false when the flag has never been written.
	 */
	public boolean isUserLogado(){
		boolean logado = sharedPref.getBoolean(Constants.LOGADO,false);
		return logado;
	}

	/**
	 * Returns null if nothing is stored under the key; no method in this class writes it.
	 */
	public ConfiguracaoClubeCertoDTO consultarDadosConfiguracao() throws Exception {
		String json = sharedPref.getString(Constants.CONFIGURACAO_MODULO_CLUBE_CERTO, null);
		ConfiguracaoClubeCertoDTO dados = gson.fromJson(json, ConfiguracaoClubeCertoDTO.class);
		return dados;
	}

	/**
	 * A null value gives an empty string; for example ("cidade", "X") gives "cidade=X", and an
	 * empty value gives "cidade=".
	 */
	public static String tratarStringNull(String nomeParametro, String valorParametro) {
		return  (valorParametro == null ? "" : nomeParametro + "=" + valorParametro);
	}

	/**
	 * Falls back to a Portuguese not-found label when versionName is empty; an unknown package
	 * becomes a RuntimeException.
	 */
	public String consultarVersaoApp(Context argContext) {
		String versao = "";
		try {
			versao = argContext.getPackageManager().getPackageInfo(argContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
		if (versao.isEmpty())
			versao = "Não Encontrada";
		return versao;
	}

	/**
	 * Case-sensitive check: manufacturer "samsung" with model "SM-G991B" gives "Samsung SM-G991B",
	 * and a model that already starts with the manufacturer is returned alone.
	 */
	public static String consultarNomeDispositivo() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Null or empty input gives an empty string; only the first character is upper-cased and the
	 * rest is left untouched.
	 */
	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	/**
	 * Uses the same not-found label as consultarVersaoApp when the release string is empty.
	 */
	public static String consultarVesaoSO() {
		String versao = "";
		try {
			versao = Build.VERSION.RELEASE;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		if (versao.isEmpty())
			versao = "Não Encontrada";
		return versao;
	}

	public String consultarSistemaOperacional() {
		return "Android";
	}

	/**
	 * apply writes asynchronously, unlike the commit calls elsewhere in this class.
	 */
	public void gravarDeviceToken(String deviceToken) {
		editor.putString("tokenAppConnect" , deviceToken);
		editor.apply();
	}



	/**
	 * A missing package is swallowed, and the fixed label is returned in place of the real one.
	 */
	public static String getApplicationName(Context context) throws Exception {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
		}
		final String applicationName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Rede Saúde App");
		return applicationName;
	}

	/**
	 * An exception raised here is printed, not rethrown.
	 */
	public void gravarPathLogin(String pathLogin) throws Exception{
		try {
			editor.putString("PathLoginModuloClubeCerto", pathLogin);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an empty string when absent; no method in this class writes this key.
	 */
	public String consultarLogin(){
		return sharedPref.getString("LoginAppConnect", "");
	}

	public String consultarPathLogin(){
		return sharedPref.getString("PathLoginModuloClubeCerto", "");
	}

	public void consultarListaCidades(){

	}

	public void consultarListaEstados(){

	}

	/**
	 * Uses the same state key that executarLogoutDoUsuario blanks.
	 */
	public void gravarCodigoEstadoSelecionadoFiltro(EstadoClubeCerto estado) throws Exception{
		try {
			editor.putString("EstadoSelecionadoModuloClubeCerto", gson.toJson(estado));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The default object survives only if parsing throws; an empty stored string, as after logout,
	 * makes Gson return null, so callers can receive null.
	 */
	public EstadoClubeCerto consultarCodigoEstadoSelecionadoFiltro(){
		EstadoClubeCerto estado = new EstadoClubeCerto("", "", "");
		try {
			estado = gson.fromJson(sharedPref.getString("EstadoSelecionadoModuloClubeCerto", ""), EstadoClubeCerto.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return estado;
	}

	public void gravarCodigoCidadeSelecionadaFiltro(CidadeClubeCerto cidade) throws Exception{
		try {
			editor.putString("CidadeSelecionadaModuloClubeCerto", gson.toJson(cidade));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as the state reader: an empty stored string parses to null, not to the default
	 * CidadeClubeCerto.
	 */
	public CidadeClubeCerto consultarCodigoCidadeSelecionadaFiltro(){
		CidadeClubeCerto cidade = new CidadeClubeCerto();
		try {
			cidade = gson.fromJson(sharedPref.getString("CidadeSelecionadaModuloClubeCerto", ""), CidadeClubeCerto.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cidade;
	}

	/**
	 * Passing null removes the key, which makes isModuloIntegracao return false.
	 */
	public void gravarCodigoAssociacao(String codigoAssociacao){
		try {
			editor.putString("CodigoAssociacaoModuloClubeCerto", codigoAssociacao);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String consultarCodigoAssociacaoModuloClubeCerto(){
		return sharedPref.getString("CodigoAssociacaoModuloClubeCerto", null);
	}

	/**
	 * True whenever any code is stored, even an empty string.
	 */
	public boolean isModuloIntegracao(){
		if (consultarCodigoAssociacaoModuloClubeCerto() == null)
			return false;
		else
			return true;
	}


}

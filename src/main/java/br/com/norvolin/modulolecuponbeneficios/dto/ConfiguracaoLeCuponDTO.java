package br.com.norvolin.modulolecuponbeneficios.dto;

import java.io.Serializable;

/**
 * Serializable so the configuration can be carried in a Bundle or Intent extra; holds the
 * credentials, CPF and base URL used for the service.
 */
public class ConfiguracaoLeCuponDTO implements Serializable {

	private String Api_secret;
	private String Api_key;
	private String Cpf;
	private String UrlConnection;


	/**
	 * @return the Api_secret
	 */
	public String getApi_secret() {
		return Api_secret;
	}

	/**
	 * @param valor the Api_secret to set
	 */
	public void setApi_secret(String valor) {
		Api_secret = valor;
	}

	/**
	 * @return the Api_key
	 */
	public String getApi_key() {
		return Api_key;
	}

	/**
	 * @param valor the Api_key to set
	 */
	public void setApi_key(String valor) {
		Api_key = valor;
	}

	/**
	 * @return the CPF
	 */
	public String getCpf() {
		return Cpf;
	}

	/**
	 * @param valor the CPF to set
	 */
	public void setCpf(String valor) {
		Cpf = valor;
	}

	public String getUrlConnection() {
		return UrlConnection;
	}

	public void setUrlConnection(String valor) {
		this.UrlConnection = valor;
	}
}

/*
 * Read-only view of the association: every field is private with a getter and no setter, so values
 * come only from deserialisation and stay at Java defaults (0, false or null) for keys the reply
 * lacks. BaseActivity parses the three colour strings and falls back to resource colours when one
 * is null or unparseable. The nested banners, terms document and module settings are Serializable
 * too, so the whole record can be written out together.
 */
package br.com.norvolin.genericos.objetodominio;

import java.io.Serializable;
import java.util.List;

/**
 * Association record served by the backend and kept by Globals: links, contacts, colours, banners
 * and the settings of each module (Gson names match the reply's keys).
 */
public class ClasseAssociacao implements Serializable {
    /**
     * Reads 0 when the reply omits it.
     */
    private int Codigo;
    /**
     * Layout ids for the login and home screens, held as ints.
     */
    private int IdLayoutLogin;
    private int IdLayoutHome;
    /**
     * This field and the contact fields below are plain strings, with no format checked here.
     */
    private String LinkAdesaoOnline;
    private String TelefoneAssociacao;
    private String TelefoneAssociacao2;
    private String TelefoneAssistencia;
    private String EmailPrincipal;
    private String EmailAuditoria;
    private String EmailOuvidoria;
    private String EmailRevistoria;
    private String EmailSegundaViaFatura;
    private String Facebook;
    private String Instagram;
    private String TextoAssociacao;
    private String UrlLogomarca;
    private String UrlAPPSgaAssociadoAndroid;
    private String UrlAppSgaAssociadoDireto;
    private String UrlAppSgaAssociadoAmazon;
    private String UrlAppSgaAssociadoSamsung;
    /**
     * Held as one string rather than a list.
     */
    private String SituacoesVeiculoRevistoria;
    /**
     * These feature switches read false whenever the reply omits them.
     */
    private boolean UtilizaRevistoria;
    private boolean UtilizaPayments;
    private boolean ValidarSenhaAppAssociado;
    /**
     * Passed to Color.parseColor by BaseActivity; a null or unparseable value there selects the
     * matching resource colour.
     */
    private String CorPrimaria;
    private String CorSecundaria;
    private String CorTerciaria;
    /**
     * Nothing here initialises the list, so it is null when the reply has no banners.
     */
    private List<ClasseAssociacaoBanner> ListaBanners;
    private ClasseDocumento DocumentoTermoDeUso;
    /**
     * Per-module settings, each possibly null; see ClasseModulosPadroes.
     */
    private ClasseModulosPadroes ModulosPadroes;

    public int getCodigo() {
        return Codigo;
    }

    public int getIdLayoutLogin() {
        return IdLayoutLogin;
    }

    public int getIdLayoutHome() {
        return IdLayoutHome;
    }

    public String getLinkAdesaoOnline() {
        return LinkAdesaoOnline;
    }

    public String getTelefoneAssociacao() {
        return TelefoneAssociacao;
    }

    public String getTelefoneAssociacao2() {
        return TelefoneAssociacao2;
    }

    public String getTelefoneAssistencia() {
        return TelefoneAssistencia;
    }

    public String getEmailPrincipal() {
        return EmailPrincipal;
    }

    public String getEmailAuditoria() {
        return EmailAuditoria;
    }

    public String getEmailOuvidoria() {
        return EmailOuvidoria;
    }

    public String getEmailRevistoria() {
        return EmailRevistoria;
    }

    public String getEmailSegundaViaFatura() {
        return EmailSegundaViaFatura;
    }

    public String getFacebook() {
        return Facebook;
    }

    public String getInstagram() {
        return Instagram;
    }

    public String getTextoAssociacao() {
        return TextoAssociacao;
    }

    public String getUrlLogomarca() {
        return UrlLogomarca;
    }

    public String getUrlAPPSgaAssociadoAndroid() {
        return UrlAPPSgaAssociadoAndroid;
    }

    public String getUrlAppSgaAssociadoDireto() {
        return UrlAppSgaAssociadoDireto;
    }

    public String getUrlAppSgaAssociadoAmazon() {
        return UrlAppSgaAssociadoAmazon;
    }

    public String getUrlAppSgaAssociadoSamsung() {
        return UrlAppSgaAssociadoSamsung;
    }

    public String getSituacoesVeiculoRevistoria() {
        return SituacoesVeiculoRevistoria;
    }

    public boolean isUtilizaRevistoria() {
        return UtilizaRevistoria;
    }

    public boolean isUtilizaPayments() {
        return UtilizaPayments;
    }

    public boolean isValidarSenhaAppAssociado() {
        return ValidarSenhaAppAssociado;
    }

    public String getCorPrimaria() {
        return CorPrimaria;
    }

    public String getCorSecundaria() {
        return CorSecundaria;
    }

    public String getCorTerciaria() {
        return CorTerciaria;
    }

    /**
     * Returns the stored list itself, so a change made by one caller is seen by every holder of
     * this record.
     */
    public List<ClasseAssociacaoBanner> getListaBanners() {
        return ListaBanners;
    }

    public ClasseDocumento getDocumentoTermoDeUso() {
        return DocumentoTermoDeUso;
    }

    public ClasseModulosPadroes getModulosPadroes() {
        return ModulosPadroes;
    }
}

/*
 * A write-only set of member and vehicle details for the re-inspection request. All fourteen
 * fields are Strings, so numbers such as the association code, the vehicle year and the photo
 * count must be turned into text before they are set, and any field left unset stays null.
 */
package br.com.norvolin.modulofinanceiro.objetodominio;

/**
 * The re-inspection request: member, vehicle and how many photos were sent.
 */
public class ClasseRevistoria {
    /**
     * This is a String here, though the request bodies in dto keep CodigoAssociacao as an int.
     */
    private String CodigoAssociacao;
    private String NomeAssociado;
    private String CpfAssociado;
    private String EmailAssociado;
    private String TelefoneAssociado;
    private String PlacaVeiculoAssociado;
    private String Chassi;
    private String MarcaVeiculo;
    private String ModeloVeiculo;
    private String AnoVeiculo;
    private String IdVeiculo;
    /**
     * The count is text, and nothing in this class ties it to how many photos were actually sent.
     */
    private String QuantidadeFotos;
    /**
     * Token is a plain String with no format enforced here.
     */
    private String Token;
    private String Observacao;

    public void setCodigoAssociacao(String CodigoAssociacao) {
        this.CodigoAssociacao = CodigoAssociacao;
    }

    public void setNomeAssociado(String NomeAssociado) {
        this.NomeAssociado = NomeAssociado;
    }

    public void setCpfAssociado(String CpfAssociado) {
        this.CpfAssociado = CpfAssociado;
    }

    public void setEmailAssociado(String EmailAssociado) {
        this.EmailAssociado = EmailAssociado;
    }

    public void setTelefoneAssociado(String TelefoneAssociado) {
        this.TelefoneAssociado = TelefoneAssociado;
    }

    public void setPlacaVeiculoAssociado(String PlacaVeiculoAssociado) {
        this.PlacaVeiculoAssociado = PlacaVeiculoAssociado;
    }

    public void setChassi(String Chassi) {
        this.Chassi = Chassi;
    }

    public void setMarcaVeiculo(String MarcaVeiculo) {
        this.MarcaVeiculo = MarcaVeiculo;
    }

    public void setModeloVeiculo(String ModeloVeiculo) {
        this.ModeloVeiculo = ModeloVeiculo;
    }

    public void setAnoVeiculo(String AnoVeiculo) {
        this.AnoVeiculo = AnoVeiculo;
    }

    public void setIdVeiculo(String IdVeiculo) {
        this.IdVeiculo = IdVeiculo;
    }

    public void setQuantidadeFotos(String QuantidadeFotos) {
        this.QuantidadeFotos = QuantidadeFotos;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }
}

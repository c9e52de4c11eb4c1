package br.com.norvolin.modulorastreamentosuntech.eventos;

import com.google.gson.JsonObject;

/** Reply of getVehiclePositions: the JSON on success, mensagemErro on failure. */
public class EventoHistoricoVeiculoSuntech {
    public JsonObject retorno;
    public String mensagemErro;
}

/*
 * Supplies the position-history variant of RelatorioPowerActivity: the title, the request through
 * obterUltimasPosicoes, and the column mapping of the EventoPosicoesHistorico reply. Everything
 * else comes from the base class.
 */
package br.com.norvolin.modulopowerv2.controller;

import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.modulopowerv2.eventos.EventoPosicoesHistorico;

/**
 * Report of every position of the plate in the period (Power's getVehiclePositions).
 */
public class HistoricoPosicoesPowerActivity extends RelatorioPowerActivity {

    @Override
    protected String titulo() {
        return "Histórico de posições";
    }

    @Override
    protected void solicitarRelatorio(String token, String idVeiculo, String dataInicial, String dataFinal, String horaInicial, String horaFinal) {
        // Called by the base with Power's vehicle id and the trimmed date and time fields.
        repositorioPower.obterUltimasPosicoes(token, idVeiculo, dataInicial, dataFinal, horaInicial, horaFinal);
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoPosicoes(EventoPosicoesHistorico evento) {
        // The boolean ignition values become Ligada or Desligada in the base's table, and each
        // heading pairs with the key at the same index.
        exibirRelatorio(evento.retornoPosicoes, evento.mensagemErro, new String[]{"Data", "Endereço", "Velocidade (km/h)", "Ignição"},
                new String[]{"date", "address", "speed", "ignition"});
    }
}

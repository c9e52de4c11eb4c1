/*
 * Supplies the trips-and-stops variant of RelatorioPowerActivity: the title, the request through
 * obterRotasDeslocamento, and the mapping of the EventoDeslocamento reply into table columns. The
 * base class runs the login, the vehicle lookup and the display.
 */
package br.com.norvolin.modulopowerv2.controller;

import br.com.norvolin.genericos.util.Retorno;
import br.com.norvolin.modulopowerv2.eventos.EventoDeslocamento;

/**
 * Report of the plate's trips and stops in the period (Power's displacementAndStop).
 */
public class HistoricoDeslocamentoPowerActivity extends RelatorioPowerActivity {

    @Override
    protected String titulo() {
        return "Deslocamentos e paradas";
    }

    @Override
    protected void solicitarRelatorio(String token, String idVeiculo, String dataInicial, String dataFinal, String horaInicial, String horaFinal) {
        // Called by the base once Power's vehicle id is known, with the period texts as typed.
        repositorioPower.obterRotasDeslocamento(token, idVeiculo, dataInicial, dataFinal, horaInicial, horaFinal);
    }

    @Retorno
    @SuppressWarnings("unused")
    public void retornoDeslocamento(EventoDeslocamento evento) {
        // The headings and the keys pair by index, so "Minutos" shows each row's minutes; both
        // arrays must stay the same length and order.
        exibirRelatorio(evento.retornoDeslocamento, evento.mensagemErro, new String[]{"Tipo", "Início", "Fim", "Minutos", "Distância (km)", "Endereço"},
                new String[]{"type", "start", "end", "minutes", "distance", "address"});
    }
}

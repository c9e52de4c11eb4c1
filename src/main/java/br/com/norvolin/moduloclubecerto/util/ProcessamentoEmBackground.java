package br.com.norvolin.moduloclubecerto.util;

import android.os.AsyncTask;

/**
 * Processamento em background (usando assinc tasks) com chamada de metodos para acoes
 * pre e pos execucao.
 */
public class ProcessamentoEmBackground extends AsyncTask<Object, Void, Void> {

    EventosProcessamentoBackground eventos;

    /**
     * Setar a interface de eventos de processamento em background.
     *
     * @param event
     */
    public ProcessamentoEmBackground(EventosProcessamentoBackground event) {
        this.eventos = event;
    }

    /**
     * Executa processamento em background.
     *
     * @param objects
     * @return
     */
    @Override
    protected Void doInBackground(Object... objects) {

        // Only the first argument is passed on; with no arguments the callback receives null, and
        // any extra arguments are ignored.
        try {
            Object parametroProcessamento = null;
            if (objects.length > 0)
                parametroProcessamento = objects[0];
            this.eventos.processarEmBackground(parametroProcessamento);

        } catch (Exception ex) {
            // A failure in the callback is only printed, so onPostExecute still runs and
            // processamentoFinalizado is called even after an error.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Chamado antes da execucao do processamento em background.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the callback may touch views.
        this.eventos.processamentoIniciado();
    }

    /**
     * Chamado ao final do processamento em background
     */
    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        this.eventos.processamentoFinalizado();
    }


}

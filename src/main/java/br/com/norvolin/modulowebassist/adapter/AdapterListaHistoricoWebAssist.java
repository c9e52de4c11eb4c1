/*
 * Shows a list of service-request history entries, one row per entry with protocol, registration
 * date, situation, reason and service, putting "..." in place of any empty text. Each entry's
 * situation code is turned into a description by looking it up, through WebAssistUtils, in the
 * situation list passed to the constructor. A tap on a row's container layout passes that entry to
 * the listener. The context must be a BaseActivity, whose corPrimaria colors the txtAtendimento
 * label.
 */
package br.com.norvolin.modulowebassist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulowebassist.R;
import br.com.norvolin.modulowebassist.dto.ClasseSituacaoAtendimentoWebAssistDTO;
import br.com.norvolin.modulowebassist.objetodominio.ClasseHistoricoWebAssist;
import br.com.norvolin.modulowebassist.utils.WebAssistUtils;

import java.util.List;

public class AdapterListaHistoricoWebAssist extends RecyclerView.Adapter<AdapterListaHistoricoWebAssist.ViewHolder> {
    private final List<ClasseHistoricoWebAssist> _listaAtendimentos;
    private final Context _context;
    private final ListaAdapterEventoListener _mListener;


    private final List<ClasseSituacaoAtendimentoWebAssistDTO> _listaSituacaoAtendimento;

    /**
     * Called with the entry of the row whose container layout was tapped.
     */
    public interface ListaAdapterEventoListener {
        void onClickAtOKButton(ClasseHistoricoWebAssist atendimento);
    }

    public AdapterListaHistoricoWebAssist(Context context,
                                          List<ClasseHistoricoWebAssist> listaAtendimentos,
                                          List<ClasseSituacaoAtendimentoWebAssistDTO> listaSituacaoAtendimento,
                                          ListaAdapterEventoListener listener) {

        this._context = context;
        this._listaAtendimentos = listaAtendimentos;
        this._listaSituacaoAtendimento = listaSituacaoAtendimento;
        this._mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        // Inflated with the adapter's context rather than the parent's, so rows take that
        // context's theme.
        View view = LayoutInflater.from(_context).inflate(R.layout.item_adapter_historico_webassist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {
        try {
            ClasseHistoricoWebAssist atendimento = _listaAtendimentos.get(i);
            // A context that is not a BaseActivity throws ClassCastException here; the catch below
            // logs it and the row stays unbound.
            holder.txtAtendimento.setTextColor(((BaseActivity) _context).corPrimaria);


            String dataCadastro;
            // An empty formatted date, for example from a missing value, shows as "...".
            if (!TextUtils.isEmpty(UtilsMobile.formataData(atendimento.getDataHoraCadastro()))) {
                dataCadastro = UtilsMobile.formataData(atendimento.getDataHoraCadastro());
            } else {
                dataCadastro = "...";
            }

            String protocolo;
            if (!TextUtils.isEmpty(atendimento.getProtocolo())) {
                protocolo = atendimento.getProtocolo();
            } else {
                protocolo = "...";
            }

            String motivo;
            if (!TextUtils.isEmpty(atendimento.getMotivo())) {
                motivo = atendimento.getMotivo();
            } else {
                motivo = "...";
            }


            String servico;
            if (!TextUtils.isEmpty(atendimento.getServico())) {
                servico = atendimento.getServico();
            } else {
                servico = "...";
            }

            // Bound positions start at 0, so this always clears the selected state, including any
            // left on a recycled row.
            holder.itemView.setSelected(i == -1);

            // With no protocol the row reads "Protocolo: ...".
            holder.txtProtocoloAtendimentoTitulo.setText(String.format("Protocolo: %s", protocolo));
            holder.txtDataAtendimento.setText(dataCadastro);
            holder.txtSituacao.setText(WebAssistUtils.consultarDescricaoSituacao(atendimento.getSituacao(), _listaSituacaoAtendimento));
            holder.txtEvento.setText(motivo);
            holder.txtServico.setText(servico);

            // The listener is called without a null check, so one must be supplied for taps to
            // work.
            holder.constraintItemAtendimento.setOnClickListener(view -> {
                _mListener.onClickAtOKButton(atendimento);
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        if (_listaAtendimentos != null) {
            return _listaAtendimentos.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView txtProtocoloAtendimentoTitulo, txtDataAtendimento, txtSituacao,
                txtEvento, txtServico, txtAtendimento;
        private ConstraintLayout constraintItemAtendimento;

        /**
         * The lookups expect the layout to contain these ids. A view of the wrong type throws in
         * its cast; the error is logged, and the fields after it stay null.
         */
        private ViewHolder(View view) {
            super(view);

            try {
                txtProtocoloAtendimentoTitulo = (AppCompatTextView) view.findViewById(R.id.txtProtocoloTitulo);
                txtDataAtendimento = (AppCompatTextView) view.findViewById(R.id.txtDataAtendimento);
                txtSituacao = (AppCompatTextView) view.findViewById(R.id.txtSituacao);
                txtEvento = (AppCompatTextView) view.findViewById(R.id.txtEvento);
                txtServico = (AppCompatTextView) view.findViewById(R.id.txtServico);
                txtAtendimento = (AppCompatTextView) view.findViewById(R.id.txtAtendimento);

                constraintItemAtendimento = (ConstraintLayout) view.findViewById(R.id.constraintItemAtendimento);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

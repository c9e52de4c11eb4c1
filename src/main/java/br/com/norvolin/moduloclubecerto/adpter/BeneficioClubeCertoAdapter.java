package br.com.norvolin.moduloclubecerto.adpter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dominio.ClasseBeneficioClubeCerto;

import java.util.List;

/**
 * Shows one card per benefit, with the discount and rule fields rendered as HTML with clickable
 * links. The list passed in is held by reference, not copied.
 */
public class BeneficioClubeCertoAdapter
        extends RecyclerView.Adapter<BeneficioClubeCertoAdapter.BeneficioViewHolder> {

    private Context mContext;
    private List<ClasseBeneficioClubeCerto> listaBeneficio;

    public BeneficioClubeCertoAdapter(Context mContext, List<ClasseBeneficioClubeCerto> listaFiltrada) {
        this.mContext = mContext;
        this.listaBeneficio = listaFiltrada;
    }

    @NonNull
    @Override
    public BeneficioClubeCertoAdapter.BeneficioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_estabelecimento_beneficio_clubecerto, parent, false);
        return new BeneficioClubeCertoAdapter.BeneficioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BeneficioClubeCertoAdapter.BeneficioViewHolder holder, int position) {
        try {
            ClasseBeneficioClubeCerto classeBeneficioClubeCerto = listaBeneficio.get(position);
            // A null or empty discount hides its view instead of showing blank text. A non-empty
            // discount sets the view back to VISIBLE, so a recycled holder that was once hidden
            // shows it again.
            if (classeBeneficioClubeCerto.getDesconto() != null && !classeBeneficioClubeCerto.getDesconto().isEmpty()) {

                // LinkMovementMethod is what makes anchors in the HTML respond to taps.
                holder.beneficioEstabelecimento.setVisibility(View.VISIBLE);
                holder.beneficioEstabelecimento.setMovementMethod(LinkMovementMethod.getInstance());
                // Html.fromHtml with a flags argument exists only from Android N; older versions
                // need the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.beneficioEstabelecimento.setText(Html.fromHtml(classeBeneficioClubeCerto.getDesconto(), 0));
                } else {
                    holder.beneficioEstabelecimento.setText(Html.fromHtml(classeBeneficioClubeCerto.getDesconto()));
                }

            }else {
                holder.beneficioEstabelecimento.setVisibility(View.GONE);
            }
            // Same rule as the discount: a null or empty rule hides the view, and a non-empty rule
            // makes it VISIBLE again on rebind.
            if (classeBeneficioClubeCerto.getRegra() != null && !classeBeneficioClubeCerto.getRegra().isEmpty()) {

                holder.regraEstabelecimento.setVisibility(View.VISIBLE);
                holder.regraEstabelecimento.setMovementMethod(LinkMovementMethod.getInstance());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.regraEstabelecimento.setText(Html.fromHtml(classeBeneficioClubeCerto.getRegra(), 0));
                } else {
                    holder.regraEstabelecimento.setText(Html.fromHtml(classeBeneficioClubeCerto.getRegra()));
                }
            }else {
                holder.regraEstabelecimento.setVisibility(View.GONE);
            }



            // Only the last item drops its separator, so the list doesn't end with a trailing
            // line. Holders reused at other positions show it again.
            holder.separador.setVisibility(position == (listaBeneficio.size() - 1) ? View.GONE : View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return listaBeneficio.size();
    }

    public class BeneficioViewHolder extends RecyclerView.ViewHolder {

        private TextView beneficioEstabelecimento;
        private TextView regraEstabelecimento;
        private View separador;

        public BeneficioViewHolder(@NonNull View itemView) {
            super(itemView);
            beneficioEstabelecimento = itemView.findViewById(R.id.beneficioEstabelecimento);
            regraEstabelecimento = itemView.findViewById(R.id.regraEstabelecimento);
            separador = itemView.findViewById(R.id.separador);
        }
    }


}

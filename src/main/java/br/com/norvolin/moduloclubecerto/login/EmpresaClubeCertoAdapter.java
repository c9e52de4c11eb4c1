/*
 * Binds a list of companies to cards showing each company's name and logo, and hands the tapped
 * company to the ItemClickLister given at construction. Logos load through one Picasso instance
 * that every adapter shares.
 */
package br.com.norvolin.moduloclubecerto.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.norvolin.moduloclubecerto.R;
import br.com.norvolin.moduloclubecerto.dominio.ClasseEmpresaClubeCerto;
import br.com.norvolin.moduloclubecerto.util.ItemClickLister;

import com.squareup.picasso.Picasso;

import java.util.List;

public class EmpresaClubeCertoAdapter extends RecyclerView.Adapter<EmpresaClubeCertoAdapter.EmpresaClubeCertoViewHolder> {

    private Context context;
    /**
     * The caller's list itself, not a copy; getItemCount reads its size each time.
     */
    private List<ClasseEmpresaClubeCerto> empresas;
    private Picasso mPicasso;
    private static Picasso sPicasso;
    private ItemClickLister<ClasseEmpresaClubeCerto> itemClickListner;

    public EmpresaClubeCertoAdapter(Context context, List<ClasseEmpresaClubeCerto> empresas, ItemClickLister itemClickLister){
        this.context = context;
        this.empresas = empresas;
        // Failed logo loads are only logged, so a card keeps an empty image rather than failing
        // the bind.
        // One shared instance, built once: each one built holds its own threads and cache.
        if (sPicasso == null) {
            // The instance is built on the application context rather than the given one, since
            // the static field outlives this adapter and its activity.
            sPicasso = new Picasso.Builder(context.getApplicationContext())
                    .listener((picasso, uri, e) -> e.printStackTrace()).build();
        }
        this.mPicasso = sPicasso;
        this.itemClickListner = itemClickLister;
    }

    @Override
    public EmpresaClubeCertoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_selecionar_empresa_clube_certo, viewGroup, false);
        EmpresaClubeCertoViewHolder estabelecimentoViewHolder = new EmpresaClubeCertoViewHolder(view);
        return estabelecimentoViewHolder;
    }

    @Override
    public void onBindViewHolder(EmpresaClubeCertoViewHolder holder, int position) {
        try{
            // Each bind sets a new click listener holding this position's company, so a recycled
            // card never reports the company it showed before.
            ClasseEmpresaClubeCerto empresa = empresas.get(position);
            holder.txtNomeEmpresaLogin.setText(empresa.getNome());

            // An empty link loads nothing and clears the recycled card's logo; Picasso refuses an
            // empty path.
            mPicasso
                    .load(TextUtils.isEmpty(empresa.getImagem()) ? null : empresa.getImagem())
                    .fit()
                    .centerInside()
                    .into(holder.logoEmpresaLogin);

            holder.areaCardEmpresa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, a tap does nothing.
                    if(EmpresaClubeCertoAdapter.this.itemClickListner != null){
                        EmpresaClubeCertoAdapter.this.itemClickListner.onClick(empresa);
                    }
                }
            });
        }catch(Exception ex)
        {
            // A failed bind is only logged, and the card may keep content from its previous use.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return empresas.size();
    }

    public class EmpresaClubeCertoViewHolder extends RecyclerView.ViewHolder{
        CardView areaCardEmpresa;
        ImageView logoEmpresaLogin;
        TextView txtNomeEmpresaLogin;

        public EmpresaClubeCertoViewHolder(View itemView) {
            // Views are looked up once per card here, so each bind only sets their contents.
            super(itemView);
            this.logoEmpresaLogin = itemView.findViewById(R.id.logo_empresa_login_clube_certo);
            this.txtNomeEmpresaLogin = itemView.findViewById(R.id.nomeEmpresaLoginClubeCerto);
            this.areaCardEmpresa = itemView.findViewById(R.id.area_card_item_estabelecimento);
        }
    }
}

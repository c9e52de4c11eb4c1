/*
 * Backs an AdapterView with a list of strings, one text row per string, and uses each position as
 * its item id.
 */
package br.com.norvolin.moduloclubecerto.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.norvolin.moduloclubecerto.R;

import java.util.List;

public class ListaSimplesClubeCertoAdapter extends BaseAdapter {
    Context _context;
    List<String> _minhaLista;

    public ListaSimplesClubeCertoAdapter(Context context, List<String> minhaLista) {
        _context = context;
        _minhaLista = minhaLista;
    }

    @Override
    public int getCount() {
        return _minhaLista.size();
    }

    @Override
    public Object getItem(int position) {
        try {
            return _minhaLista.get(position);
        } catch (Exception ex) {
            // An out-of-range position returns the caught exception object as the item instead of
            // throwing, so callers of getItem must check the type they get back.
            return ex;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    LayoutInflater layoutInflater;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inicializando layoutinflator
        layoutInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is never used, so a previously
        // returned row is never filled again.
        final View view = layoutInflater.inflate(R.layout.item_list_spinner_clubecerto, parent, false);

        try {
            TextView tvTitle = view.findViewById(R.id.textview);
            tvTitle.setText(_minhaLista.get(position).toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;

    }
}

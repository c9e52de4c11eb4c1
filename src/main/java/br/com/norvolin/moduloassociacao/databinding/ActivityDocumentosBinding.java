/*
 * Holds typed references to the root and two views of the activity_documentos layout, so a screen
 * can use them without looking ids up itself. Both inflate overloads end in bind. bind finds each
 * required view under the root and builds the instance only when all of them are present; a
 * missing view raises NullPointerException naming its id. The root must be a LinearLayoutCompat,
 * since bind casts it.
 */
package br.com.norvolin.moduloassociacao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.moduloassociacao.R;

/**
 * Binding of layout activity_documentos: its root and the views with an id that the screen uses.
 */
public final class ActivityDocumentosBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat linearNaoPossuiDocumentos;

  @NonNull
  public final RecyclerView recyclerDocumentos;

  private ActivityDocumentosBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat linearNaoPossuiDocumentos, @NonNull RecyclerView recyclerDocumentos) {
    this.rootView = rootView;
    this.linearNaoPossuiDocumentos = linearNaoPossuiDocumentos;
    this.recyclerDocumentos = recyclerDocumentos;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the root by hand keeps root pointing at
    // the layout's own root rather than at parent, which is what bind needs. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_documentos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with the name of the first id that the layout lacks.
   */
  @NonNull
  public static ActivityDocumentosBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.linearNaoPossuiDocumentos;
      LinearLayoutCompat linearNaoPossuiDocumentos = ViewBindings.findChildViewById(rootView, id);
      if (linearNaoPossuiDocumentos == null) {
        break missingId;
      }

      id = R.id.recyclerDocumentos;
      RecyclerView recyclerDocumentos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDocumentos == null) {
        break missingId;
      }

      return new ActivityDocumentosBinding((LinearLayoutCompat) rootView, linearNaoPossuiDocumentos, recyclerDocumentos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

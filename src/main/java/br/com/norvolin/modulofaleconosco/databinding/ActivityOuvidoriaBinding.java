/*
 * Holds the root and twelve child views of the ombudsman layout. inflate creates the view tree and
 * bind resolves every id in a fixed order. An instance exists only if all twelve lookups succeed,
 * so its fields are never null once built. Any screen using it must call one of the static
 * factories and then pass getRoot() to setContentView.
 */
package br.com.norvolin.modulofaleconosco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulofaleconosco.R;

/**
 * Binding of layout activity_ouvidoria: its root and the views with an id that the screen uses.
 */
public final class ActivityOuvidoriaBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayoutCompat, so a layout with any other root type fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton botaoEnviarOuvidoria;

  @NonNull
  public final AppCompatEditText editDescricaoSolicitacao;

  @NonNull
  public final AppCompatEditText editEmailOuvidoria;

  @NonNull
  public final AppCompatEditText editTelefoneOuvidoria;

  @NonNull
  public final AppCompatImageView iconeEmailOuvidoria;

  @NonNull
  public final AppCompatImageView iconeTelefoneOuvidoria;

  @NonNull
  public final RecyclerView recyclerViewMotivos;

  @NonNull
  public final AppCompatTextView textoBoasVindasOuvidoria;

  @NonNull
  public final AppCompatTextView textoCpfOuvidoria;

  @NonNull
  public final AppCompatTextView textoLimiteCaracteres;

  @NonNull
  public final AppCompatTextView textoNomeOuvidoria;

  /**
   * This is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolbarOuvidoria;

  /**
   * Private, so bind is the only place that creates an instance, and it does so only after every
   * lookup has returned non-null.
   */
  private ActivityOuvidoriaBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton botaoEnviarOuvidoria, @NonNull AppCompatEditText editDescricaoSolicitacao, @NonNull AppCompatEditText editEmailOuvidoria, @NonNull AppCompatEditText editTelefoneOuvidoria, @NonNull AppCompatImageView iconeEmailOuvidoria, @NonNull AppCompatImageView iconeTelefoneOuvidoria, @NonNull RecyclerView recyclerViewMotivos, @NonNull AppCompatTextView textoBoasVindasOuvidoria, @NonNull AppCompatTextView textoCpfOuvidoria, @NonNull AppCompatTextView textoLimiteCaracteres, @NonNull AppCompatTextView textoNomeOuvidoria, @NonNull View toolbarOuvidoria) {
    this.rootView = rootView;
    this.botaoEnviarOuvidoria = botaoEnviarOuvidoria;
    this.editDescricaoSolicitacao = editDescricaoSolicitacao;
    this.editEmailOuvidoria = editEmailOuvidoria;
    this.editTelefoneOuvidoria = editTelefoneOuvidoria;
    this.iconeEmailOuvidoria = iconeEmailOuvidoria;
    this.iconeTelefoneOuvidoria = iconeTelefoneOuvidoria;
    this.recyclerViewMotivos = recyclerViewMotivos;
    this.textoBoasVindasOuvidoria = textoBoasVindasOuvidoria;
    this.textoCpfOuvidoria = textoCpfOuvidoria;
    this.textoLimiteCaracteres = textoLimiteCaracteres;
    this.textoNomeOuvidoria = textoNomeOuvidoria;
    this.toolbarOuvidoria = toolbarOuvidoria;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOuvidoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_* attributes from XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOuvidoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false and adds the view by hand afterwards.
    // LayoutInflater would otherwise return the parent instead of the inflated root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.activity_ouvidoria, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with the name of the first id that the layout lacks.
   */
  @NonNull
  public static ActivityOuvidoriaBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so after a break this holds exactly the id
    // that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and the block is left
    // normally only through the return.
    missingId: {
      id = R.id.botaoEnviarOuvidoria;
      // findChildViewById looks among the root's descendants. Example: if editEmailOuvidoria is
      // missing, the first two lookups pass, id is left at R.id.editEmailOuvidoria, and the
      // exception names it.
      AppCompatButton botaoEnviarOuvidoria = ViewBindings.findChildViewById(rootView, id);
      if (botaoEnviarOuvidoria == null) {
        break missingId;
      }

      id = R.id.editDescricaoSolicitacao;
      AppCompatEditText editDescricaoSolicitacao = ViewBindings.findChildViewById(rootView, id);
      if (editDescricaoSolicitacao == null) {
        break missingId;
      }

      id = R.id.editEmailOuvidoria;
      AppCompatEditText editEmailOuvidoria = ViewBindings.findChildViewById(rootView, id);
      if (editEmailOuvidoria == null) {
        break missingId;
      }

      id = R.id.editTelefoneOuvidoria;
      AppCompatEditText editTelefoneOuvidoria = ViewBindings.findChildViewById(rootView, id);
      if (editTelefoneOuvidoria == null) {
        break missingId;
      }

      id = R.id.iconeEmailOuvidoria;
      AppCompatImageView iconeEmailOuvidoria = ViewBindings.findChildViewById(rootView, id);
      if (iconeEmailOuvidoria == null) {
        break missingId;
      }

      id = R.id.iconeTelefoneOuvidoria;
      AppCompatImageView iconeTelefoneOuvidoria = ViewBindings.findChildViewById(rootView, id);
      if (iconeTelefoneOuvidoria == null) {
        break missingId;
      }

      id = R.id.recyclerViewMotivos;
      RecyclerView recyclerViewMotivos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMotivos == null) {
        break missingId;
      }

      id = R.id.textoBoasVindasOuvidoria;
      AppCompatTextView textoBoasVindasOuvidoria = ViewBindings.findChildViewById(rootView, id);
      if (textoBoasVindasOuvidoria == null) {
        break missingId;
      }

      id = R.id.textoCpfOuvidoria;
      AppCompatTextView textoCpfOuvidoria = ViewBindings.findChildViewById(rootView, id);
      if (textoCpfOuvidoria == null) {
        break missingId;
      }

      id = R.id.textoLimiteCaracteres;
      AppCompatTextView textoLimiteCaracteres = ViewBindings.findChildViewById(rootView, id);
      if (textoLimiteCaracteres == null) {
        break missingId;
      }

      id = R.id.textoNomeOuvidoria;
      AppCompatTextView textoNomeOuvidoria = ViewBindings.findChildViewById(rootView, id);
      if (textoNomeOuvidoria == null) {
        break missingId;
      }

      id = R.id.toolbarOuvidoria;
      View toolbarOuvidoria = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOuvidoria == null) {
        break missingId;
      }

      // All twelve views are present; the root cast happens here, so a wrong root type fails only
      // after every id has been found.
      return new ActivityOuvidoriaBinding((LinearLayoutCompat) rootView, botaoEnviarOuvidoria, editDescricaoSolicitacao, editEmailOuvidoria, editTelefoneOuvidoria, iconeEmailOuvidoria, iconeTelefoneOuvidoria, recyclerViewMotivos, textoBoasVindasOuvidoria, textoCpfOuvidoria, textoLimiteCaracteres, textoNomeOuvidoria, toolbarOuvidoria);
    }
    // getResourceName returns the full "package:type/name" form, so the message identifies the
    // missing view unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    // It throws NullPointerException rather than a checked exception, so callers need no try
    // block, but a layout mismatch crashes at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_login_binsat layout, holding its ConstraintLayout root and twelve required
 * descendants of several widget types in final fields; two of them are typed only as View. inflate
 * turns the layout resource into a view tree and passes it to bind, which can also wrap a tree
 * built elsewhere. bind checks the twelve ids one after another. It either returns an instance in
 * which every field is non-null or throws a NullPointerException carrying the resource name of the
 * first absent id.
 */
package br.com.norvolin.modulorastreamentobinsat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentobinsat.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinsatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object that bind cast
   * from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoAcessoBinSat;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView iconeOlhoSenhaBinsat;

  @NonNull
  public final AppCompatImageView imagemLogo;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * progressLoginBinsat and toolbarLoginBinsat are held as plain View, so bind accepts any view
   * class under those ids; callers that need subclass methods must cast.
   */
  @NonNull
  public final View progressLoginBinsat;

  @NonNull
  public final SwitchCompat switchLembrarSenha;

  /**
   * bind resolves this layout and textoSenha by separate ids, so both must exist in the layout
   * independently for bind to succeed.
   */
  @NonNull
  public final TextInputLayout textInputLayoutSenha;

  @NonNull
  public final AppCompatTextView textoLembrarLogin;

  @NonNull
  public final TextInputEditText textoLogin;

  @NonNull
  public final TextInputEditText textoSenha;

  @NonNull
  public final View toolbarLoginBinsat;

  private ActivityLoginBinsatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoAcessoBinSat, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView iconeOlhoSenhaBinsat, @NonNull AppCompatImageView imagemLogo,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull View progressLoginBinsat,
      @NonNull SwitchCompat switchLembrarSenha, @NonNull TextInputLayout textInputLayoutSenha,
      @NonNull AppCompatTextView textoLembrarLogin, @NonNull TextInputEditText textoLogin,
      @NonNull TextInputEditText textoSenha, @NonNull View toolbarLoginBinsat) {
    this.rootView = rootView;
    this.botaoAcessoBinSat = botaoAcessoBinSat;
    this.constraintLayout = constraintLayout;
    this.iconeOlhoSenhaBinsat = iconeOlhoSenhaBinsat;
    this.imagemLogo = imagemLogo;
    this.linearLayoutCompat = linearLayoutCompat;
    this.progressLoginBinsat = progressLoginBinsat;
    this.switchLembrarSenha = switchLembrarSenha;
    this.textInputLayoutSenha = textInputLayoutSenha;
    this.textoLembrarLogin = textoLembrarLogin;
    this.textoLogin = textoLogin;
    this.textoSenha = textoSenha;
    this.toolbarLoginBinsat = toolbarLoginBinsat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinsatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so parent only supplies layout parameters
    // here. The addView call below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_binsat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinsatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with a single
    // break. The label shares the name missingId with the String declared after the block, which
    // Java allows because labels live in a separate namespace.
    missingId: {
      id = R.id.botaoAcessoBinSat;
      AppCompatButton botaoAcessoBinSat = ViewBindings.findChildViewById(rootView, id);
      if (botaoAcessoBinSat == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iconeOlhoSenhaBinsat;
      AppCompatImageView iconeOlhoSenhaBinsat = ViewBindings.findChildViewById(rootView, id);
      if (iconeOlhoSenhaBinsat == null) {
        break missingId;
      }

      id = R.id.imagemLogo;
      AppCompatImageView imagemLogo = ViewBindings.findChildViewById(rootView, id);
      if (imagemLogo == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.progressLoginBinsat;
      View progressLoginBinsat = ViewBindings.findChildViewById(rootView, id);
      if (progressLoginBinsat == null) {
        break missingId;
      }

      // Example: if the layout has every view up to progressLoginBinsat but no switchLembrarSenha,
      // id is set to R.id.switchLembrarSenha just before the null check. The break then skips the
      // remaining five lookups and the return, and the exception names that id.
      id = R.id.switchLembrarSenha;
      SwitchCompat switchLembrarSenha = ViewBindings.findChildViewById(rootView, id);
      if (switchLembrarSenha == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSenha;
      TextInputLayout textInputLayoutSenha = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSenha == null) {
        break missingId;
      }

      id = R.id.textoLembrarLogin;
      AppCompatTextView textoLembrarLogin = ViewBindings.findChildViewById(rootView, id);
      if (textoLembrarLogin == null) {
        break missingId;
      }

      id = R.id.textoLogin;
      TextInputEditText textoLogin = ViewBindings.findChildViewById(rootView, id);
      if (textoLogin == null) {
        break missingId;
      }

      id = R.id.textoSenha;
      TextInputEditText textoSenha = ViewBindings.findChildViewById(rootView, id);
      if (textoSenha == null) {
        break missingId;
      }

      id = R.id.toolbarLoginBinsat;
      View toolbarLoginBinsat = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLoginBinsat == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast rather than searched, so
      // a root that is not a ConstraintLayout fails with a ClassCastException instead of the
      // missing-view message.
      return new ActivityLoginBinsatBinding((ConstraintLayout) rootView, botaoAcessoBinSat,
          constraintLayout, iconeOlhoSenhaBinsat, imagemLogo, linearLayoutCompat,
          progressLoginBinsat, switchLembrarSenha, textInputLayoutSenha, textoLembrarLogin,
          textoLogin, textoSenha, toolbarLoginBinsat);
    }
    // id always holds the value assigned just before the failing check, since every break follows
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

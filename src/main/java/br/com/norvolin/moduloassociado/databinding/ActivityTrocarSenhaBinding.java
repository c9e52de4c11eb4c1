/*
 * Holds typed references to the root and twelve views of the activity_trocar_senha layout. Both
 * inflate overloads end in bind. bind looks the views up under the root in a fixed order and
 * builds the instance only when every one is found; the first missing id aborts with a
 * NullPointerException naming it. The root must be a ConstraintLayout, because bind casts it.
 */
package br.com.norvolin.moduloassociado.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.norvolin.moduloassociado.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the activity_trocar_senha layout: its root and the views that the screen uses, by id.
 */
public final class ActivityTrocarSenhaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout instead of a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoAlterarSenha;

  @NonNull
  public final TextInputEditText editAutenticacaoExtra;

  @NonNull
  public final TextInputEditText editNovaSenha;

  @NonNull
  public final TextInputEditText editRepetirSenha;

  @NonNull
  public final TextInputEditText editSenhaAntiga;

  @NonNull
  public final FrameLayout frameLayoutSenhaAntiga;

  @NonNull
  public final AppCompatImageView imageViewOlhoRepetirSenha;

  @NonNull
  public final AppCompatImageView imageViewOlhoSenhaAntiga;

  @NonNull
  public final AppCompatImageView imageViewOlhoSenhaNova;

  @NonNull
  public final LinearLayoutCompat linearLayoutRodapeAlterarSenha;

  /**
   * Declared only as View, so any widget type may carry this id; callers get no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final View progressAlterarSenha;

  /**
   * Named exactly like R.id.textInputLayouAutenticacaoExtra, which bind uses to find it; any
   * rename has to stay consistent with that id.
   */
  @NonNull
  public final TextInputLayout textInputLayouAutenticacaoExtra;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private ActivityTrocarSenhaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton botaoAlterarSenha, @NonNull TextInputEditText editAutenticacaoExtra, @NonNull TextInputEditText editNovaSenha, @NonNull TextInputEditText editRepetirSenha, @NonNull TextInputEditText editSenhaAntiga, @NonNull FrameLayout frameLayoutSenhaAntiga, @NonNull AppCompatImageView imageViewOlhoRepetirSenha, @NonNull AppCompatImageView imageViewOlhoSenhaAntiga, @NonNull AppCompatImageView imageViewOlhoSenhaNova, @NonNull LinearLayoutCompat linearLayoutRodapeAlterarSenha, @NonNull View progressAlterarSenha, @NonNull TextInputLayout textInputLayouAutenticacaoExtra) {
    this.rootView = rootView;
    this.botaoAlterarSenha = botaoAlterarSenha;
    this.editAutenticacaoExtra = editAutenticacaoExtra;
    this.editNovaSenha = editNovaSenha;
    this.editRepetirSenha = editRepetirSenha;
    this.editSenhaAntiga = editSenhaAntiga;
    this.frameLayoutSenhaAntiga = frameLayoutSenhaAntiga;
    this.imageViewOlhoRepetirSenha = imageViewOlhoRepetirSenha;
    this.imageViewOlhoSenhaAntiga = imageViewOlhoSenhaAntiga;
    this.imageViewOlhoSenhaNova = imageViewOlhoSenhaNova;
    this.linearLayoutRodapeAlterarSenha = linearLayoutRodapeAlterarSenha;
    this.progressAlterarSenha = progressAlterarSenha;
    this.textInputLayouAutenticacaoExtra = textInputLayouAutenticacaoExtra;
  }

  /**
   * Covariant return: ViewBinding declares View, and this override narrows it so callers get the
   * ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrocarSenhaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment. In that case the layout_ parameters on
    // the layout's root are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrocarSenhaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added by hand afterwards, so the returned
    // view is the layout's own root rather than parent. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_trocar_senha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrocarSenhaBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it still holds the id that was not found,
    // and the message can name it.
    int id;
    missingId: {
      // Lookup order is the order of the checks below: when several ids are missing, only the
      // first of them in this order is reported.
      id = R.id.botaoAlterarSenha;
      AppCompatButton botaoAlterarSenha = ViewBindings.findChildViewById(rootView, id);
      if (botaoAlterarSenha == null) {
        break missingId;
      }

      id = R.id.editAutenticacaoExtra;
      TextInputEditText editAutenticacaoExtra = ViewBindings.findChildViewById(rootView, id);
      if (editAutenticacaoExtra == null) {
        break missingId;
      }

      id = R.id.editNovaSenha;
      TextInputEditText editNovaSenha = ViewBindings.findChildViewById(rootView, id);
      if (editNovaSenha == null) {
        break missingId;
      }

      id = R.id.editRepetirSenha;
      TextInputEditText editRepetirSenha = ViewBindings.findChildViewById(rootView, id);
      if (editRepetirSenha == null) {
        break missingId;
      }

      id = R.id.editSenhaAntiga;
      TextInputEditText editSenhaAntiga = ViewBindings.findChildViewById(rootView, id);
      if (editSenhaAntiga == null) {
        break missingId;
      }

      id = R.id.frameLayoutSenhaAntiga;
      FrameLayout frameLayoutSenhaAntiga = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSenhaAntiga == null) {
        break missingId;
      }

      id = R.id.imageViewOlhoRepetirSenha;
      AppCompatImageView imageViewOlhoRepetirSenha = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOlhoRepetirSenha == null) {
        break missingId;
      }

      id = R.id.imageViewOlhoSenhaAntiga;
      AppCompatImageView imageViewOlhoSenhaAntiga = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOlhoSenhaAntiga == null) {
        break missingId;
      }

      id = R.id.imageViewOlhoSenhaNova;
      AppCompatImageView imageViewOlhoSenhaNova = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOlhoSenhaNova == null) {
        break missingId;
      }

      id = R.id.linearLayoutRodapeAlterarSenha;
      LinearLayoutCompat linearLayoutRodapeAlterarSenha = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRodapeAlterarSenha == null) {
        break missingId;
      }

      id = R.id.progressAlterarSenha;
      View progressAlterarSenha = ViewBindings.findChildViewById(rootView, id);
      if (progressAlterarSenha == null) {
        break missingId;
      }

      id = R.id.textInputLayouAutenticacaoExtra;
      TextInputLayout textInputLayouAutenticacaoExtra = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayouAutenticacaoExtra == null) {
        break missingId;
      }

      // The cast requires the root of activity_trocar_senha to be a ConstraintLayout; any other
      // root type fails here with ClassCastException, even when all ids were found.
      return new ActivityTrocarSenhaBinding((ConstraintLayout) rootView, botaoAlterarSenha, editAutenticacaoExtra, editNovaSenha, editRepetirSenha, editSenhaAntiga, frameLayoutSenhaAntiga, imageViewOlhoRepetirSenha, imageViewOlhoSenhaAntiga, imageViewOlhoSenhaNova, linearLayoutRodapeAlterarSenha, progressAlterarSenha, textInputLayouAutenticacaoExtra);
    }
    // getResourceName gives the full package:type/entry name of the missing id, for example a name
    // ending in id/editNovaSenha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_localizacao_softruck layout, so callers need no
 * lookups of their own. Either inflate overload builds the view tree from that layout resource and
 * passes its root to bind. bind looks up nineteen child ids in a fixed order and only then calls
 * the private constructor with all of them. Every public field is therefore non-null. If any
 * lookup fails, bind throws a NullPointerException naming the first absent id. All fields are
 * final and set once, so a binding always refers to the views of one inflated tree.
 */
package br.com.norvolin.modulorastreamentosoftruck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulorastreamentosoftruck.R;

/**
 * Implementing ViewBinding means getRoot is the single entry point other code uses to place this
 * layout; the public fields are the handles into it.
 */
public final class ActivityLocalizacaoSoftruckBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every typed field below, this one fails in bind with a ClassCastException if the view
   * under its id is not of the declared widget class.
   */
  @NonNull
  public final AppCompatButton botaoAtualizarPosicaoLocalizacaoSoftruck;

  @NonNull
  public final CardView cardViewMapa3dSoftruck;

  @NonNull
  public final CardView cardViewMapaGpsSoftruck;

  @NonNull
  public final CardView cardViewMapaPadraoSoftruck;

  @NonNull
  public final CardView cardViewRelevoSoftruck;

  @NonNull
  public final ConstraintLayout constraintCardMapa3D;

  @NonNull
  public final ConstraintLayout constraintCardMapaGps;

  @NonNull
  public final ConstraintLayout constraintCardMapaPadrao;

  @NonNull
  public final ConstraintLayout constraintLayoutEnderecoSoftruck;

  @NonNull
  public final AppCompatImageView iconePinoLocalizacaoSoftruck;

  @NonNull
  public final AppCompatImageView imagemMapaSoftruck;

  @NonNull
  public final ConstraintLayout layoutRelevoSoftruck;

  /**
   * Typed only as View, so any class of view under this id satisfies bind, and code needing a
   * specific widget's methods must cast it.
   */
  @NonNull
  public final View progressLocalizacaoSoftruck;

  @NonNull
  public final AppCompatTextView textoEnderecoLocalizacaoSoftruck;

  @NonNull
  public final AppCompatTextView textoLocalizacaoAtualSoftruck;

  @NonNull
  public final AppCompatButton textoMapa3DSoftruck;

  @NonNull
  public final AppCompatButton textoMapaGpsSoftruck;

  @NonNull
  public final AppCompatButton textoMapaPadraoSoftruck;

  /**
   * Also typed only as View; bind checks only that some view with this id exists beneath the root.
   */
  @NonNull
  public final View toolbarLocalizacaoSoftruck;

  /**
   * Private, so bind is the only way to get an instance, and it calls this constructor only after
   * all nineteen lookups succeeded.
   */
  private ActivityLocalizacaoSoftruckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoAtualizarPosicaoLocalizacaoSoftruck,
      @NonNull CardView cardViewMapa3dSoftruck, @NonNull CardView cardViewMapaGpsSoftruck,
      @NonNull CardView cardViewMapaPadraoSoftruck, @NonNull CardView cardViewRelevoSoftruck,
      @NonNull ConstraintLayout constraintCardMapa3D,
      @NonNull ConstraintLayout constraintCardMapaGps,
      @NonNull ConstraintLayout constraintCardMapaPadrao,
      @NonNull ConstraintLayout constraintLayoutEnderecoSoftruck,
      @NonNull AppCompatImageView iconePinoLocalizacaoSoftruck,
      @NonNull AppCompatImageView imagemMapaSoftruck, @NonNull ConstraintLayout layoutRelevoSoftruck,
      @NonNull View progressLocalizacaoSoftruck,
      @NonNull AppCompatTextView textoEnderecoLocalizacaoSoftruck,
      @NonNull AppCompatTextView textoLocalizacaoAtualSoftruck,
      @NonNull AppCompatButton textoMapa3DSoftruck, @NonNull AppCompatButton textoMapaGpsSoftruck,
      @NonNull AppCompatButton textoMapaPadraoSoftruck, @NonNull View toolbarLocalizacaoSoftruck) {
    this.rootView = rootView;
    this.botaoAtualizarPosicaoLocalizacaoSoftruck = botaoAtualizarPosicaoLocalizacaoSoftruck;
    this.cardViewMapa3dSoftruck = cardViewMapa3dSoftruck;
    this.cardViewMapaGpsSoftruck = cardViewMapaGpsSoftruck;
    this.cardViewMapaPadraoSoftruck = cardViewMapaPadraoSoftruck;
    this.cardViewRelevoSoftruck = cardViewRelevoSoftruck;
    this.constraintCardMapa3D = constraintCardMapa3D;
    this.constraintCardMapaGps = constraintCardMapaGps;
    this.constraintCardMapaPadrao = constraintCardMapaPadrao;
    this.constraintLayoutEnderecoSoftruck = constraintLayoutEnderecoSoftruck;
    this.iconePinoLocalizacaoSoftruck = iconePinoLocalizacaoSoftruck;
    this.imagemMapaSoftruck = imagemMapaSoftruck;
    this.layoutRelevoSoftruck = layoutRelevoSoftruck;
    this.progressLocalizacaoSoftruck = progressLocalizacaoSoftruck;
    this.textoEnderecoLocalizacaoSoftruck = textoEnderecoLocalizacaoSoftruck;
    this.textoLocalizacaoAtualSoftruck = textoLocalizacaoAtualSoftruck;
    this.textoMapa3DSoftruck = textoMapa3DSoftruck;
    this.textoMapaGpsSoftruck = textoMapaGpsSoftruck;
    this.textoMapaPadraoSoftruck = textoMapaPadraoSoftruck;
    this.toolbarLocalizacaoSoftruck = toolbarLocalizacaoSoftruck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a container and is
   * returned detached.
   */
  @NonNull
  public static ActivityLocalizacaoSoftruckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is then added to it directly.
   */
  @NonNull
  public static ActivityLocalizacaoSoftruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params suited to the parent's type
    // without attaching the view yet.
    View root = inflater.inflate(R.layout.activity_localizacao_softruck, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the layout's own
    // root, which is what bind must receive; inflating with true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree: rootView must itself be a ConstraintLayout and must contain a
   * view for each of the nineteen ids.
   */
  @NonNull
  public static ActivityLocalizacaoSoftruckBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    // The labelled block returns a binding only if control reaches its end; any break jumps past
    // it to the throw below, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in this order. For example, if this button is found but cardViewMapa3dSoftruck
      // is not, id holds that card's id when the break happens, so the message names it even if
      // later views are also missing.
      id = R.id.botaoAtualizarPosicaoLocalizacaoSoftruck;
      AppCompatButton botaoAtualizarPosicaoLocalizacaoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (botaoAtualizarPosicaoLocalizacaoSoftruck == null) {
        break missingId;
      }

      id = R.id.cardViewMapa3dSoftruck;
      CardView cardViewMapa3dSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMapa3dSoftruck == null) {
        break missingId;
      }

      id = R.id.cardViewMapaGpsSoftruck;
      CardView cardViewMapaGpsSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMapaGpsSoftruck == null) {
        break missingId;
      }

      id = R.id.cardViewMapaPadraoSoftruck;
      CardView cardViewMapaPadraoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMapaPadraoSoftruck == null) {
        break missingId;
      }

      id = R.id.cardViewRelevoSoftruck;
      CardView cardViewRelevoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRelevoSoftruck == null) {
        break missingId;
      }

      id = R.id.constraintCardMapa3D;
      ConstraintLayout constraintCardMapa3D = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardMapa3D == null) {
        break missingId;
      }

      id = R.id.constraintCardMapaGps;
      ConstraintLayout constraintCardMapaGps = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardMapaGps == null) {
        break missingId;
      }

      id = R.id.constraintCardMapaPadrao;
      ConstraintLayout constraintCardMapaPadrao = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardMapaPadrao == null) {
        break missingId;
      }

      id = R.id.constraintLayoutEnderecoSoftruck;
      ConstraintLayout constraintLayoutEnderecoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutEnderecoSoftruck == null) {
        break missingId;
      }

      id = R.id.iconePinoLocalizacaoSoftruck;
      AppCompatImageView iconePinoLocalizacaoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (iconePinoLocalizacaoSoftruck == null) {
        break missingId;
      }

      id = R.id.imagemMapaSoftruck;
      AppCompatImageView imagemMapaSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (imagemMapaSoftruck == null) {
        break missingId;
      }

      id = R.id.layoutRelevoSoftruck;
      ConstraintLayout layoutRelevoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelevoSoftruck == null) {
        break missingId;
      }

      id = R.id.progressLocalizacaoSoftruck;
      View progressLocalizacaoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (progressLocalizacaoSoftruck == null) {
        break missingId;
      }

      id = R.id.textoEnderecoLocalizacaoSoftruck;
      AppCompatTextView textoEnderecoLocalizacaoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (textoEnderecoLocalizacaoSoftruck == null) {
        break missingId;
      }

      id = R.id.textoLocalizacaoAtualSoftruck;
      AppCompatTextView textoLocalizacaoAtualSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (textoLocalizacaoAtualSoftruck == null) {
        break missingId;
      }

      id = R.id.textoMapa3DSoftruck;
      AppCompatButton textoMapa3DSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (textoMapa3DSoftruck == null) {
        break missingId;
      }

      id = R.id.textoMapaGpsSoftruck;
      AppCompatButton textoMapaGpsSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (textoMapaGpsSoftruck == null) {
        break missingId;
      }

      id = R.id.textoMapaPadraoSoftruck;
      AppCompatButton textoMapaPadraoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (textoMapaPadraoSoftruck == null) {
        break missingId;
      }

      id = R.id.toolbarLocalizacaoSoftruck;
      View toolbarLocalizacaoSoftruck = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLocalizacaoSoftruck == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // passed in is not a ConstraintLayout.
      return new ActivityLocalizacaoSoftruckBinding((ConstraintLayout) rootView,
          botaoAtualizarPosicaoLocalizacaoSoftruck, cardViewMapa3dSoftruck, cardViewMapaGpsSoftruck,
          cardViewMapaPadraoSoftruck, cardViewRelevoSoftruck, constraintCardMapa3D,
          constraintCardMapaGps, constraintCardMapaPadrao, constraintLayoutEnderecoSoftruck,
          iconePinoLocalizacaoSoftruck, imagemMapaSoftruck, layoutRelevoSoftruck,
          progressLocalizacaoSoftruck, textoEnderecoLocalizacaoSoftruck,
          textoLocalizacaoAtualSoftruck, textoMapa3DSoftruck, textoMapaGpsSoftruck,
          textoMapaPadraoSoftruck, toolbarLocalizacaoSoftruck);
    }
    // Turns the numeric id into its resource name in package:type/entry form, giving a readable
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

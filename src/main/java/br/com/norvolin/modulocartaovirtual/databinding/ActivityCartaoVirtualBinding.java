/*
 * Holds direct references to the views of the activity_cartao_virtual layout, so callers avoid
 * repeated lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up each required child by ID and builds the instance only when all four are found;
 * otherwise it throws with the missing view's resource name.
 */
package br.com.norvolin.modulocartaovirtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import br.com.norvolin.modulocartaovirtual.R;

public final class ActivityCartaoVirtualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoRotacionarCartao;

  @NonNull
  public final LinearLayout linearViewPagerCartao;

  @NonNull
  public final View toolbarCartaoVirtual;

  @NonNull
  public final ViewPager viewPagerCartao;

  private ActivityCartaoVirtualBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoRotacionarCartao, @NonNull LinearLayout linearViewPagerCartao,
      @NonNull View toolbarCartaoVirtual, @NonNull ViewPager viewPagerCartao) {
    this.rootView = rootView;
    this.botaoRotacionarCartao = botaoRotacionarCartao;
    this.linearViewPagerCartao = linearViewPagerCartao;
    this.toolbarCartaoVirtual = toolbarCartaoVirtual;
    this.viewPagerCartao = viewPagerCartao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartaoVirtualBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartaoVirtualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is the layout's own
    // root; the parent is still used for layout params. Attachment, when asked for, happens
    // through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cartao_virtual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartaoVirtualBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if linearViewPagerCartao is absent, the first lookup succeeds, id
    // is left holding R.id.linearViewPagerCartao, and the message reports that name.
    missingId: {
      id = R.id.botaoRotacionarCartao;
      AppCompatButton botaoRotacionarCartao = ViewBindings.findChildViewById(rootView, id);
      if (botaoRotacionarCartao == null) {
        break missingId;
      }

      id = R.id.linearViewPagerCartao;
      LinearLayout linearViewPagerCartao = ViewBindings.findChildViewById(rootView, id);
      if (linearViewPagerCartao == null) {
        break missingId;
      }

      id = R.id.toolbarCartaoVirtual;
      View toolbarCartaoVirtual = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCartaoVirtual == null) {
        break missingId;
      }

      id = R.id.viewPagerCartao;
      ViewPager viewPagerCartao = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCartao == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new ActivityCartaoVirtualBinding((ConstraintLayout) rootView, botaoRotacionarCartao,
          linearViewPagerCartao, toolbarCartaoVirtual, viewPagerCartao);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

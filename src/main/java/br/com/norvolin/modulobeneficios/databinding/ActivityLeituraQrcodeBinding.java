/*
 * Binds the QR-code reading layout: inflate builds R.layout.activity_leitura_qrcode and hands its
 * root to bind. bind finds the button, icon, progress view, scanner view and toolbar, in that
 * order. It returns an instance only when all five are present and otherwise throws, naming the
 * missing id.
 */
package br.com.norvolin.modulobeneficios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.norvolin.modulobeneficios.R;

import com.budiyev.android.codescanner.CodeScannerView;

public final class ActivityLeituraQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton botaoLendoQRCode;

  @NonNull
  public final AppCompatImageView iconeLeitorQRCode;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View progressLeituraQrcode;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final View toolbar;

  private ActivityLeituraQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton botaoLendoQRCode, @NonNull AppCompatImageView iconeLeitorQRCode,
      @NonNull View progressLeituraQrcode, @NonNull CodeScannerView scannerView,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.botaoLendoQRCode = botaoLendoQRCode;
    this.iconeLeitorQRCode = iconeLeitorQRCode;
    this.progressLeituraQrcode = progressLeituraQrcode;
    this.scannerView = scannerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeituraQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeituraQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the layout root and not the parent. A
    // non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_leitura_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeituraQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.botaoLendoQRCode;
      AppCompatButton botaoLendoQRCode = ViewBindings.findChildViewById(rootView, id);
      if (botaoLendoQRCode == null) {
        break missingId;
      }

      id = R.id.iconeLeitorQRCode;
      AppCompatImageView iconeLeitorQRCode = ViewBindings.findChildViewById(rootView, id);
      if (iconeLeitorQRCode == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camel case. Searching for the field
      // name will not find the id.
      id = R.id.progress_leitura_qrcode;
      View progressLeituraQrcode = ViewBindings.findChildViewById(rootView, id);
      if (progressLeituraQrcode == null) {
        break missingId;
      }

      id = R.id.scannerView;
      // The scanner view comes from the codescanner library. A view with this id but another class
      // causes a ClassCastException at this assignment.
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLeituraQrcodeBinding((ConstraintLayout) rootView, botaoLendoQRCode,
          iconeLeitorQRCode, progressLeituraQrcode, scannerView, toolbar);
    }
    // id still holds the lookup that broke out of the block, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

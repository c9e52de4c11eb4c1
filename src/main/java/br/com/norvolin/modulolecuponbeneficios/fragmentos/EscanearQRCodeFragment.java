/*
 * Shows a live camera preview that scans QR codes and hands the first decoded value to the hosting
 * activity to redeem a coupon. onCreateView inflates the layout, takes the host as a
 * DetalhesCupomLeCuponActivity and starts the reader at once; tapping the button or the preview
 * rebuilds it. carregarLeitorQRcode frees any earlier camera and detector, builds new ones, ties
 * the camera to the surface callbacks and installs a processor that posts detections to the UI
 * thread. The host's isQRCodeLido flag, shared with that processor, blocks repeat redemptions
 * until an error dialog is dismissed. liberarLeitor frees both resources, and also runs in
 * onDestroyView.
 */
package br.com.norvolin.modulolecuponbeneficios.fragmentos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.modulolecuponbeneficios.R;
import br.com.norvolin.modulolecuponbeneficios.controller.DetalhesCupomLeCuponActivity;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import dmax.dialog.SpotsDialog;

import java.io.IOException;

public class EscanearQRCodeFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int CAMERA_REQUEST = 101;
    private static final int REQUEST_CAMERA_PERMISSION = 200;
    /**
     * Replaced on every carregarLeitorQRcode call and set to null by liberarLeitor.
     */
    public com.google.android.gms.vision.barcode.BarcodeDetector barcodeDetector;
    /**
     * Null after liberarLeitor; the surface callbacks check for null before using it.
     */
    private CameraSource cameraSource;
    private SpotsDialog progressDialog;

    private AppCompatTextView txtCode;
    private AppCompatButton btnLeitura;
    private AppCompatTextView txtTexto, txtTextoNome, txtKey;
    private SurfaceView surfaceCode;
    private String mParam2;
    private static final String SAVED_INSTANCE_RESULT = "result";
    private static final String SAVED_INSTANCE_URI = "uri";
    private static final String TAG = "API123";
    private String mParam1;
    /**
     * Set in onCreateView; the fragment reads txtNomeDetalhes, corPrimaria and isQRCodeLido from
     * it and calls its resgatarCupom method.
     */
    private DetalhesCupomLeCuponActivity activity = null;

    public EscanearQRCodeFragment() {
    }


    /**
     * Stores both strings in the arguments Bundle, so the framework gives them back if it
     * recreates the fragment.
     */
    public static EscanearQRCodeFragment newInstance(String param1, String param2) {
        EscanearQRCodeFragment fragment = new EscanearQRCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Arguments are optional; without them, mParam1 and mParam2 stay null.
            if (getArguments() != null) {
                mParam1 = getArguments().getString(ARG_PARAM1);
                mParam2 = getArguments().getString(ARG_PARAM2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.leitura_cupons, container, false);
        // The cast throws ClassCastException if the fragment is placed in any other activity.
        activity = (DetalhesCupomLeCuponActivity) getActivity();
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        txtTexto = (AppCompatTextView) view.findViewById(R.id.txtTexto);
        txtCode = (AppCompatTextView) view.findViewById(R.id.txtCode);
        surfaceCode = (SurfaceView) view.findViewById(R.id.surfaceCode);
        btnLeitura = (AppCompatButton) view.findViewById(R.id.btnLeitura);
        txtTextoNome = (AppCompatTextView) view.findViewById(R.id.txtTextoNome);
        txtKey = (AppCompatTextView) view.findViewById(R.id.txtKey);
        txtTexto.setText("Validação Cupom QR Code");
        txtTextoNome.setText(activity.txtNomeDetalhes.getText());

        // Runs before the view is returned, so the surface does not exist yet; the camera then
        // starts from the surfaceCreated callback.
        abrirLeituraCamera();

        // Each tap releases the current camera and detector and builds new ones.
        btnLeitura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                carregarLeitorQRcode();

            }
        });


        surfaceCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                carregarLeitorQRcode();

            }
        });

        // mutate() gives this button its own drawable state, so the tint does not spread to other
        // views that share the same background.
        btnLeitura.getBackground().mutate().setTint(activity.corPrimaria);

        return view;
    }


    /**
     * Because abrirCamera returns true, this always shows the progress dialog and then loads the
     * reader, which dismisses it straight away.
     */
    private void abrirLeituraCamera() {
        try {
            if (abrirCamera()) {
                progressDialog.show();
                surfaceCode.setVisibility(View.VISIBLE);

                txtCode.setVisibility(View.VISIBLE);

                txtCode.setText("Posicione o QR Code na área indicada.");
                carregarLeitorQRcode();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true unconditionally, so the check in abrirLeituraCamera always passes.
     */
    public boolean abrirCamera() {

        return true;

    }

    private void carregarLeitorQRcode() {
        // Dismissed first, so the dialog from abrirLeituraCamera closes even if a later step
        // throws.
        progressDialog.dismiss();
        try {

            verificarResolucao();

            // Must come before the builders below, because they overwrite both fields; an earlier
            // camera source left unreleased would keep holding the camera.
            liberarLeitor();

            // Limited to QR_CODE, so other barcode types produce no detections.
            barcodeDetector = new com.google.android.gms.vision.barcode.BarcodeDetector.Builder(getActivity()).setBarcodeFormats(Barcode.QR_CODE).build();

            // CameraSource uses the supported preview size closest to the requested 1080x1920.
            cameraSource = new CameraSource.Builder(getActivity(), barcodeDetector)
                    .setRequestedPreviewSize(1080, 1920)
                    .build();

            // The callbacks read the cameraSource field rather than a captured local, so they act
            // on whichever source is current and do nothing once liberarLeitor has set it to null.
            surfaceCode.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        if (cameraSource != null) {
                            cameraSource.start(holder);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    try {
                        if (cameraSource != null) {
                            cameraSource.start(holder);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (cameraSource != null) {
                        cameraSource.stop();
                    }
                }
            });

            // receiveDetections runs on the camera's worker thread, not the main thread, so all
            // view work is posted through txtCode.
            barcodeDetector.setProcessor(new com.google.android.gms.vision.Detector.Processor<Barcode>() {
                @Override
                public void release() {
                }

                @Override
                public void receiveDetections(Detector.Detections<Barcode> detections) {

                    final SparseArray<Barcode> sparseArray = detections.getDetectedItems();

                    // This first check avoids posting a Runnable for every frame once a code has
                    // been accepted.
                    if (sparseArray.size() != 0 && !activity.isQRCodeLido) {
                        txtCode.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the UI thread, because several frames can queue
                                // Runnables before the first one sets the flag. For example, if
                                // two frames detect a code, the second Runnable returns here.
                                if (activity.isQRCodeLido) {
                                    return;
                                }
                                try {
                                    txtCode.setVisibility(View.INVISIBLE);
                                    // If a frame holds several codes, only the entry at index 0 is
                                    // used.
                                    txtCode.setText(sparseArray.valueAt(0).displayValue);
                                    txtKey.setText(txtCode.getText());
                                    // The flag is set only after this call returns; if
                                    // resgatarCupom throws, the catch block sets the flag instead
                                    // and shows the dialog.
                                    activity.resgatarCupom(txtKey.getText().toString());
                                    activity.isQRCodeLido = true;
                                } catch (Exception ex) {
                                    // Kept true while the dialog is open, so detections that keep
                                    // arriving are ignored.
                                    activity.isQRCodeLido = true;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
                                    builder.setMessage("Não foi possível escanear o QRCode!\n"
                                            + "Por favor verifique se o QRCode corresponde ao estabelecimento selecionado!");
                                    // With the dialog not cancelable, only the button can close
                                    // it, and that button resets the flag; otherwise scanning
                                    // would stay blocked.
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Entendi", (dialog, which) -> {
                                        // Scanning resumes on the camera that is already running,
                                        // without rebuilding the reader.
                                        activity.isQRCodeLido = false;
                                    });
                                    builder.show();
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });

            // The reader released above held the camera; a surface that already exists calls no
            // callback again, so the new camera is started on it here.
            if (surfaceCode.getHolder().getSurface().isValid()) {
                // start can throw IOException, or SecurityException if camera permission is
                // missing; the outer catch prints either one.
                cameraSource.start(surfaceCode.getHolder());
            }

        } catch (Exception ex) {
            // A failure here can leave the reader partly built, for example a detector with no
            // started camera.
            ex.printStackTrace();
        }

    }

    /**
     * Fills a local DisplayMetrics object twice, with the second call overwriting it with the full
     * real display size; the result is neither stored nor returned.
     */
    private void verificarResolucao() {

        try {

            DisplayMetrics metrics = new DisplayMetrics();

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Request code 0 is the code passed by takeBarcodePicture; on RESULT_OK the scanned text is
     * read from the SCAN_RESULT extra into a local variable.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // see if we're being called from ZXing
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // we got a result from ZXing, so get it
                String barcode = data.getStringExtra("SCAN_RESULT");
            }

        }
    }

    /**
     * Launches the scan action by name; if no installed app handles it, ActivityNotFoundException
     * is caught and printed.
     */
    private void takeBarcodePicture() {
        try {
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
            startActivityForResult(intent, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the unregister call in onDetach.
        BusProvider.registrar(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        BusProvider.desRegistrar();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the camera is freed when the view goes away, even if the fragment
        // itself is kept; the next onCreateView builds a new reader.
        liberarLeitor();
        super.onDestroyView();
    }

    /**
     * Safe to call repeatedly: each field is released only when it is non-null, then set to null,
     * so later calls do nothing and the surface callbacks skip the camera.
     */
    private void liberarLeitor() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        if (barcodeDetector != null) {
            barcodeDetector.release();
            barcodeDetector = null;
        }
    }

}

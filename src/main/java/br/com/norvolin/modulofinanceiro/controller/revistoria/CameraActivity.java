/*
 * Runs a full-screen camera screen that previews the front or back camera, chosen by the guide
 * data in the launching intent, and overlays a frame image decoded from Base64 while the user
 * captures and then keeps or discards a photo. Setup checks camera and storage permissions and
 * then location, binds the views, reads photo counts from the guide data, and registers the
 * surface callback plus an accelerometer listener that rotates the on-screen controls. Saving runs
 * ProcessamentoImagem in the background. That task writes the JPEG to an external pictures file,
 * samples and rotates it in comprimirImagem, and stamps the date and coordinates. It then stores
 * the image as Base64 in a ClasseImagem serialized to shared preferences under "imagem", and
 * finishes with RESULT_OK. The Camera is opened in surfaceCreated and released in surfaceDestroyed
 * or before finishing.
 */
package br.com.norvolin.modulofinanceiro.controller.revistoria;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.objetodominio.ClasseVeiculo;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.genericos.util.Localizacao;
import br.com.norvolin.genericos.util.UtilsMobile;
import br.com.norvolin.modulofinanceiro.R;
import br.com.norvolin.modulofinanceiro.objetodominio.ClasseImagem;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Implements SurfaceHolder.Callback so the camera follows the preview surface's lifecycle, and
 * Camera.PictureCallback so the captured JPEG arrives in onPictureTaken. The accelerometer work
 * itself is done by the separate listener in _acelerometroListener.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PictureCallback, SensorEventListener {


    /**
     * Request code that onRequestPermissionsResult checks; results arriving with any other code
     * are passed to super and otherwise ignored.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    private static final int SENSOR_DELAY = 500_000; // 500ms
    /**
     * Both entries must be granted; a single denial makes onRequestPermissionsResult show a toast
     * and finish the activity.
     */
    private static final String[] REQUIRED_SDK_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Count of photos already taken, read from the guide data; compared with the minimum and
     * maximum below to decide whether the finish button shows, whether a prompt appears, or
     * whether the activity closes at once.
     */
    private int totalImagens;
    private int minimoImagens;
    private int maximoImagens;
    private ConstraintLayout foto_toolbar;
    private AppCompatButton botaoDescartarFoto;
    private AppCompatImageButton olho;
    private AppCompatButton botaoSalvarFoto;
    private AppCompatButton botaoTirarFoto;
    private ProgressBar progressBar;
    private AppCompatButton botaoFinalizar;
    private AppCompatImageView guiaMoldura;
    private AppCompatImageView imagemPreviewTemporaria;
    private LinearLayoutCompat layout_quantidade_fotos;
    /**
     * Codes 1 to 4 rather than degrees, returned by consultarRotacao. ROTATION_O (1) doubles as
     * the landscape value of orientacao, where 0 means portrait.
     */
    private final int ROTATION_O = 1;
    private final int ROTATION_90 = 2;
    private final int ROTATION_180 = 3;
    private final int ROTATION_270 = 4;
    private SurfaceView surfaceView;
    private AppCompatTextView totFotos;
    private AppCompatTextView maxFotos;
    private AppCompatTextView minFotos;
    private AppCompatTextView legenda;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Set true in the first surfaceChanged that has an open camera; surfaceDestroyed and
     * saveToIntent release the camera only when it is true.
     */
    private boolean previewIsRunning;
    /**
     * Taken from the intent extra "dadosGuia"; supplies the selfie flag, the photo counts, the
     * caption, the vehicle and the Base64 frame image.
     */
    private ClasseDadosGuiaFotos dadosGuiaFotos;
    /**
     * Target of the raw capture and of the compressed output written by comprimirImagem; onCreate
     * can restore it from the saved state as JSON.
     */
    private File _fotoFile;
    private SensorManager _sensorManager;
    private Globals _globals;
    private ClasseVeiculo _veiculoLib;
    private int _codigoAssociacaoUsuario;
    private Localizacao _localizacao;
    private List<ClasseImagem> mVeiculoImagensList;
    private Gson _gson;
    private ProgressDialog _progress;
    private Sensor _rotationSensor;
    /**
     * JPEG bytes of the last capture, kept so onResume can show them again in
     * imagemPreviewTemporaria.
     */
    private byte[] previewFotoTemporaria;
    // sharedPreferences para enviar o objeto imagem de uma activity para outra
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * Image object built by the last successful save and written to shared preferences for the
     * next screen.
     */
    private ClasseImagem _imagemShared;
    /**
     * Filled in onCreate with images from mVeiculoImagensList whose upload succeeded.
     */
    private Set<ClasseImagem> mSuccessoSet;
    private Set<ClasseImagem> mFalhaSet;
    // definida pelo sensor: -1 indefinida, 0 retrato, 1 paisagem
    private int orientacao = -1;
    /**
     * Half of the screen width and height in pixels, measured in onCreate; the landscape animation
     * uses them to move the caption beside the rotated controls.
     */
    private int centerX = 0;
    private int centerY = 0;
    /**
     * Kept in a field so that rebinding after a configuration change can unregister the previous
     * listener, and onDestroy can unregister the last one.
     */
    private SensorEventListener _acelerometroListener;

    /**
     * Runs at the moment of exposure and plays a sound effect through AudioManager as shutter
     * feedback.
     */
    private final Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.playSoundEffect(AudioManager.FLAG_PLAY_SOUND);

        }
    };
    /**
     * The raw-data stage only logs; the compressed JPEG reaches this activity's own
     * onPictureTaken, the third callback passed to takePicture.
     */
    Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.d("PICTURE CALLBACK", "onPictureTaken - raw");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {

            super.onCreate(savedInstanceState);
            // Window features must be requested before setContentView, which is why these calls
            // precede it.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.setContentView(R.layout.activity_camera_view);

            // Screen size in pixels from the default display; it is halved below to give the
            // centre used for the caption placement.
            Point screenSize = new Point();
            WindowManager windowManager = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
            windowManager.getDefaultDisplay().getSize(screenSize);

            centerX = screenSize.x / 2;
            centerY = screenSize.y / 2;

            _sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            _gson = new Gson();
            _globals = new Globals(this);
            _progress = new ProgressDialog(this);

            /*
            Contem a instancia das preferencias compartilhadas - para salvar objetos
            de uma activity para outra.
             */
            pref = getApplicationContext().getSharedPreferences("MyPref", 0);

            // Order matters: permissions are checked first, views are bound before
            // configurarComponentesTela uses them, and the surface callback and sensor come last
            // because they touch surfaceView and the capture button. If all permissions are
            // already granted, the permission callback runs synchronously and starts the location
            // request from here.
            checarPermissoes();
            capturarComponentesTela();
            configurarComponentesTela();
            configurarSuperficieHolder();

            // The list is new and empty, so the loop below runs zero times and both sets start
            // empty.
            mVeiculoImagensList = new ArrayList<ClasseImagem>();
            mSuccessoSet = new HashSet<>();
            mFalhaSet = new HashSet<>();

            for (ClasseImagem imagem : mVeiculoImagensList) {
                imagem.setSelfie(dadosGuiaFotos.isSelfie());
                imagem.setArquivoImagem(new File(imagem.getCaminhoArquivo()));
                if (imagem.isSucessoAoEnviar()) {
                    mSuccessoSet.add(imagem);
                }
            }

            // Reads the file stored as JSON under key "arquivo"; when the key is absent Gson gets
            // null and yields null.
            if (savedInstanceState != null) {
                String arquivo = savedInstanceState.getString("arquivo");
                _fotoFile = new Gson().fromJson(arquivo, File.class);
            }

        } catch (Exception erro) {
            // Any setup failure is only printed; the activity stays open with whatever was
            // initialised before the exception.
            erro.printStackTrace();
        }
    }

    /**
     * Replaces any earlier accelerometer listener with a new one, registered at SENSOR_DELAY_GAME
     * on the default accelerometer. The listener classifies posture from the Y gravity reading and
     * updates orientacao at once. On a change of posture it schedules, one second later, a check
     * on the same event object and a 500 ms rotation animation of the controls, so brief tilts do
     * not flip the interface.
     */
    private void configurarSensorCamera() {

        try {

            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

            if (_acelerometroListener != null) {
                sensorManager.unregisterListener(_acelerometroListener);
            }
            _acelerometroListener = new SensorEventListener() {
                                               @Override
                                               public void onSensorChanged(SensorEvent event) {

                                                   // Y is gravity along the device's long axis in m/s².
                                                   // Example: upright phone Y≈9.8 goes to the portrait
                                                   // branch, phone on its side Y≈0 falls inside ±6.5
                                                   // and counts as landscape.
                                                   if (event.values[1] < 6.5 && event.values[1] > -6.5) {

                                                       // Animation is scheduled only when the state
                                                       // differs, so the stream of events in the same
                                                       // posture does not queue repeated animations.
                                                       if (orientacao != ROTATION_O) {

                                                           Log.d("Sensor", "Landscape");

                                                           if (event.values[1] < 6.5) {
                                                               // Handler created without a looper argument posts to
                                                               // the looper of the thread delivering sensor events,
                                                               // so the view animations run there.
                                                               Handler handler = new Handler();
                                                               handler.postDelayed(new Runnable() {
                                                                   public void run() {

                                                                       // Skips the animation if the event's Y reading now
                                                                       // reads above 6.5, meaning the device was turned
                                                                       // back upright within the delay.
                                                                       if (event.values[1] > 6.5) {
                                                                           return;
                                                                       }


                                                                       // In landscape the preview returns to 0° at normal
                                                                       // scale while buttons, counter, frame, caption and
                                                                       // eye icon turn 90°.
                                                                       imagemPreviewTemporaria.animate().rotation(0).setDuration(500).start();
                                                                       imagemPreviewTemporaria.setScaleX(1);
                                                                       imagemPreviewTemporaria.setScaleY(1);
                                                                       botaoTirarFoto.animate().rotation(90).setDuration(500).start();
                                                                       botaoFinalizar.animate().rotation(90).setDuration(500).start();


                                                                       botaoDescartarFoto.animate().rotation(90).setDuration(500).start();
                                                                       botaoSalvarFoto.animate().rotation(90).setDuration(500).start();

                                                                       layout_quantidade_fotos.animate().rotation(90).setDuration(500).start();
                                                                       // Frame image is enlarged 1.5 times to fill more of
                                                                       // the rotated screen.
                                                                       guiaMoldura.setScaleX(1.5f);
                                                                       guiaMoldura.setScaleY(1.5f);

                                                                       guiaMoldura.setAdjustViewBounds(true);

                                                                       // Moves the rotated caption toward the right edge.
                                                                       // Example: 1080×1920 screen gives centerX 540 and
                                                                       // centerY 960. A 400×60 caption gets X = 1080 − 200
                                                                       // − 60 − 20 = 800 and Y = 960 − 270 = 690.
                                                                       legenda.setTranslationX((centerX * 2) - legenda.getWidth() / 2 - (legenda.getHeight()) - 20);
                                                                       legenda.setTranslationY(centerY - centerX / 2);
                                                                       legenda.animate().rotation(90).setDuration(500).start();
                                                                       guiaMoldura.animate().rotation(90).setDuration(500).start();
                                                                       olho.animate().rotation(90).setDuration(500).start();
                                                                   }
                                                               }, 1000);
                                                           }
                                                       }

                                                       // State is recorded even when no animation was
                                                       // scheduled, so the next event in the same posture
                                                       // is ignored.
                                                       orientacao = ROTATION_O;
                                                   } else {
                                                       if (orientacao != 0) {

                                                           Log.d("Sensor", "Portrait");


                                                           // Only a reading above 6.5 schedules the portrait
                                                           // animation. Example: Y = −9.8 (upside down) still
                                                           // sets orientacao to 0 but animates nothing.
                                                           if (event.values[1] > 6.5) {

                                                               Handler handler = new Handler();
                                                               handler.postDelayed(new Runnable() {
                                                                   public void run() {

                                                                       if (event.values[1] < 6.5) {
                                                                           return;
                                                                       }

                                                                       // Portrait turns the preview image 90° and doubles
                                                                       // it, and returns every control, the frame scale and
                                                                       // the caption translation to their resting values.
                                                                       imagemPreviewTemporaria.animate().rotation(90).setDuration(500).start();
                                                                       imagemPreviewTemporaria.setScaleX(2);
                                                                       imagemPreviewTemporaria.setScaleY(2);
                                                                       botaoTirarFoto.animate().rotation(0).setDuration(500).start();
                                                                       botaoFinalizar.animate().rotation(0).setDuration(500).start();

                                                                       botaoDescartarFoto.animate().rotation(0).setDuration(500).start();
                                                                       botaoSalvarFoto.animate().rotation(0).setDuration(500).start();

                                                                       layout_quantidade_fotos.animate().rotation(0).setDuration(500).start();
                                                                       guiaMoldura.setScaleX(1);
                                                                       guiaMoldura.setScaleY(1);

                                                                       guiaMoldura.animate().rotation(0).setDuration(500).start();
                                                                       legenda.setTranslationX(0);
                                                                       legenda.setTranslationY(0);
                                                                       legenda.animate().rotation(0).setDuration(500).start();

                                                                       olho.animate().rotation(0).setDuration(500).start();
                                                                   }
                                                               }, 1000);
                                                           }

                                                       }

                                                       orientacao = 0;
                                                   }

                                               }

                                               @Override
                                               public void onAccuracyChanged(Sensor sensor, int accuracy) {
                                               }
                                           };
            // Sensor events go through the anonymous listener, not through this activity's own
            // onSensorChanged.
            sensorManager.registerListener(_acelerometroListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);
        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Binds the view fields; called from onCreate and again after each configuration change
     * because the fields are used by every later step.
     */
    private void capturarComponentesTela() {

        try {

            foto_toolbar = findViewById(R.id.foto_toolbar);
            imagemPreviewTemporaria = findViewById(R.id.imagemPreviewTemporaria);
            layout_quantidade_fotos = findViewById(R.id.linear_layout_quantidade_fotos);
            botaoDescartarFoto = findViewById(R.id.botao_descartar_foto);
            botaoSalvarFoto = findViewById(R.id.botao_salvar_foto);
            progressBar = findViewById(R.id.progressbar_salvar_foto);
            botaoFinalizar = findViewById(R.id.botao_finalizar);
            botaoTirarFoto = findViewById(R.id.botao_tirarFoto);
            guiaMoldura = findViewById(R.id.guia_moldura);
            surfaceView = findViewById(R.id.surfaceView);
            totFotos = findViewById(R.id.total_fotos);
            maxFotos = findViewById(R.id.max_fotos);
            minFotos = findViewById(R.id.min_fotos);
            legenda = findViewById(R.id.legenda);
            olho = findViewById(R.id.olho);

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {

            super.onConfigurationChanged(newConfig);

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            }
            // After a configuration change, views, listeners and the surface callback are all
            // bound again. The previous accelerometer listener is replaced each time.
            capturarComponentesTela();
            // Rereading the guide data here also reruns the count checks, so a change of
            // configuration can again show the prompt or close the activity at the maximum.
            configurarComponentesTela();
            configurarSuperficieHolder();

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Reads the guide data from the intent and fills the counters, caption and frame. It also
     * installs the eye toggle and the capture button's touch handling. If the intent has no extras
     * the first call throws and the catch leaves the remaining fields unset.
     */
    private void configurarComponentesTela() {

        try {

            dadosGuiaFotos = (ClasseDadosGuiaFotos) this.getIntent().getExtras().get("dadosGuia");
            _codigoAssociacaoUsuario = _globals.consultarCodigoAssociacaoLoginUsuario();
            _veiculoLib = dadosGuiaFotos.getVeiculoLib();

            // Tag "true" means the frame is visible; the eye button flips it between "true" and
            // "false".
            guiaMoldura.setTag("true");

            totalImagens = dadosGuiaFotos.getTotalFotos();
            minimoImagens = dadosGuiaFotos.getMinFotos();
            maximoImagens = dadosGuiaFotos.getMaxFotos();
            // mutate() gives this view its own drawable state, so tinting the caption background
            // does not change other views that share the same drawable.
            legenda.getBackground().mutate().setTint(corPrimaria);

            // Brings the caption and eye button above the preview surface and frame so they stay
            // visible and touchable.
            legenda.bringToFront();
            olho.bringToFront();

            legenda.setText(String.format("%s", dadosGuiaFotos.getLegenda()));
            maxFotos.setText(String.format("%d", maximoImagens));
            totFotos.setText(String.format("%d", totalImagens));

            // Example with minimum 3 and maximum 5: total 2 hides finish, total 3 shows the prompt
            // and the button, total 4 shows the button, total 5 closes the activity immediately.
            if (totalImagens < minimoImagens) {
                botaoFinalizar.setVisibility(View.GONE);
            }

            if (totalImagens == minimoImagens) {
                // The listener passed here simulates a click on the finish button, closing the
                // screen from the prompt.
                UtilsMobile.mostrarAlertaComDoisBotoes("", "Quantidade mínima de fotos realizadas. Deseja tirar mais fotos?", "Não", "Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        botaoFinalizar.performClick();
                    }
                }, null, this);
            }

            if (totalImagens >= minimoImagens && (totalImagens < maximoImagens)) {
                botaoFinalizar.setVisibility(View.VISIBLE);
            }

            if (totalImagens == maximoImagens) {
                this.finish();
            }

            botaoTirarFoto.setBackground(AppCompatResources.getDrawable(this, R.drawable.botao_tirar_foto));
            botaoSalvarFoto.setBackground(AppCompatResources.getDrawable(this, R.drawable.botao_salvar_foto));
            botaoDescartarFoto.setBackground(AppCompatResources.getDrawable(this, R.drawable.botao_descartar_foto));

            // Frame arrives as Base64; decodeByteArray returns null for unreadable data, which
            // leaves the image view empty.
            byte[] arquivoGuia = Base64.decode(dadosGuiaFotos.getMolduraFoto(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(arquivoGuia, 0, arquivoGuia.length);
            guiaMoldura.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            guiaMoldura.setImageBitmap(bitmap);
            guiaMoldura.setAdjustViewBounds(true);

            olho.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Identity comparison matches because the tag was set from the same interned
                    // string literal.
                    if (guiaMoldura.getTag() == "true") {
                        guiaMoldura.setVisibility(View.GONE);
                        olho.setBackgroundResource(R.drawable.botao_olho_fechado);
                        guiaMoldura.setTag("false");
                    } else if (guiaMoldura.getTag() == "false") {
                        guiaMoldura.setVisibility(View.VISIBLE);
                        olho.setBackgroundResource(R.drawable.botao_olho_aberto);
                        guiaMoldura.setTag("true");
                    }
                }
            });

            // Returning true consumes every touch, so the capture happens on ACTION_UP here and
            // the click listener installed by setarClickBotaoCamera does not fire for touches.
            botaoTirarFoto.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            botaoTirarFoto.setBackground(getResources().getDrawable(R.drawable.botao_tirar_foto_click));
                            break;

                        case MotionEvent.ACTION_UP:
                            botaoTirarFoto.setBackground(getResources().getDrawable(R.drawable.botao_tirar_foto));

                            capturarImagem();
                            break;
                    }
                    return true;
                }
            });

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Signature fits an XML onClick handler; finishing without setResult leaves the default
     * cancelled result.
     */
    public void finalizarFotos(View v) {

        try {
            this.finish();
        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    /**
     * Computes the preview rotation from the camera's mounting angle and the display rotation,
     * mirroring the result for a front camera. Example, back camera at 90° with display at 0°: (90
     * − 0 + 360) % 360 = 90. Front camera at 270° with display at 90°: (270 + 90) % 360 = 0, then
     * (360 − 0) % 360 = 0.
     */
    public static void setCameraDisplayOrientation(AppCompatActivity activity,
                                                   int cameraId, android.hardware.Camera camera) {

        try {

            android.hardware.Camera.CameraInfo info =
                    new android.hardware.Camera.CameraInfo();

            android.hardware.Camera.getCameraInfo(cameraId, info);

            int rotation = activity.getWindowManager().getDefaultDisplay()
                    .getRotation();

            int degrees = 0;

            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;

                case Surface.ROTATION_90:
                    degrees = 90;
                    break;

                case Surface.ROTATION_180:
                    degrees = 180;
                    break;

                case Surface.ROTATION_270: {
                    degrees = 270;
                }
                break;
            }

            int result;

            if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                // Front camera preview is mirrored, so the sum is inverted to turn the image the
                // opposite way.
                result = (360 - result) % 360;
            } else {
                // Adding 360 before the modulo keeps the result non-negative when the display
                // angle exceeds the sensor angle.
                result = (info.orientation - degrees + 360) % 360;
            }

            camera.setDisplayOrientation(result);

        } catch (Exception erro) {
            erro.printStackTrace();

        }
    }

    /**
     * Métodos
     **/

    public static String montarTextoLatitudeLongitude(Localizacao loc) {

        // Refreshes the location before reading it. The result starts with a space so it can be
        // appended straight after the timestamp, as in " Lat: -23.5, Long: -46.6".
        loc.getLocalizacao();
        return " Lat: " + loc.getLatitude() + ", Long: " + loc.getLongitude();
    }

    /**
     * Returns a new bitmap rotated about its origin, with size adjusted to the rotated bounds;
     * filtering is on for smoother edges.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {

        // create new matrix object
        Matrix matrix = new Matrix();

        // setup rotation degree
        matrix.postRotate(degree);

        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Builds codigo_sistema_placa_timestamp in lower case. Example: codes 12 and "revistoria_app"
     * with plate ABC1D23 give "12_revistoria_app_abc1d23_" followed by the timestamp. A null plate
     * becomes empty, leaving two underscores together.
     */
    public static String montarNomeArquivoFormatoEscrita(String codigoAssociacao, String sistema, String
            placa) {
        String resultado;

        if (placa == null) {
            placa = "";
        }

        resultado = codigoAssociacao + "_" +
                sistema + "_" + placa + "_" +
                getDataHoraAtualFormatoArquivo();

        return resultado.toLowerCase();
    }

    /**
     * Joins year, month (1-based), day and hour with underscores, then runs minute, second and
     * millisecond together with no separator or zero padding. Example: 9 h 5 min 7 s 30 ms ends in
     * "_95730".
     */
    public static String getDataHoraAtualFormatoArquivo() {

        String data = "";

        try {
            Calendar calendario = Calendar.getInstance();

            String dd, MM, HH;

            dd = Integer.toString(calendario.get(Calendar.DAY_OF_MONTH));
            MM = Integer.toString(calendario.get(Calendar.MONTH) + 1);
            HH = Integer.toString(calendario.get(Calendar.HOUR_OF_DAY));

            data += calendario.get(Calendar.YEAR);
            data += "_" + MM;
            data += "_" + dd;
            data += "_" + HH;
            data += calendario.get(Calendar.MINUTE);
            data += calendario.get(Calendar.SECOND);
            data += calendario.get(Calendar.MILLISECOND);

        } catch (Exception erro) {
            erro.printStackTrace();
        }
        return data;
    }

    /**
     * Maps the display's Surface rotation to this class's 1 to 4 codes; any value other than 0, 90
     * or 180 degrees maps to ROTATION_270.
     */
    public int consultarRotacao(Context context) {

        int result;

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                result = ROTATION_O;    // ROTATION_O
                break;

            case Surface.ROTATION_90:
                result = ROTATION_90;    // ROTATION_90
                break;

            case Surface.ROTATION_180:
                result = ROTATION_180;    // ROTATION_180
                break;

            default:
                result = ROTATION_270;    // ROTATION_270
                break;
        }

        return result;
    }

    /**
     * Fluxo de permissoes
     **/

    protected void checarPermissoes() {

        try {

            List<String> missingPermissions = new ArrayList<String>();
            for (String permission : REQUIRED_SDK_PERMISSIONS) {
                int result = ContextCompat.checkSelfPermission(this, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permission);
                }
            }
            if (!missingPermissions.isEmpty()) {
                // requestDialog for at least the missing permissions
                ActivityCompat.requestPermissions(this,
                        missingPermissions.toArray(new String[missingPermissions.size()]),
                        REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                // all permissions were granted
                int[] grantResults = new int[REQUIRED_SDK_PERMISSIONS.length];
                Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
                onRequestPermissionsResult(REQUEST_CODE_ASK_PERMISSIONS, REQUIRED_SDK_PERMISSIONS, grantResults);
            }

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Walks the results from the last entry backward and stops at the first denial it meets,
     * naming that permission in the toast. With empty arrays the loop does nothing and the
     * location step runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != REQUEST_CODE_ASK_PERMISSIONS)
            return;

        try {

            for (int index = permissions.length - 1; index >= 0; --index) {

                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    // exit the app if one permission is not granted
                    Toast.makeText(CameraActivity.this, "Required permission '" + permissions[index]
                            + "' not granted, exiting", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
            }
            // all permissions were granted
            solicitarPermissaoLocalizacao();

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Camera configuracoes e metodos
     **/

    private void configurarSuperficieHolder() {

        try {

            botaoTirarFoto.setVisibility(android.view.View.VISIBLE);
            surfaceView.setVisibility(android.view.View.VISIBLE);

            surfaceHolder = surfaceView.getHolder();
            // From here the system calls surfaceCreated, surfaceChanged and surfaceDestroyed on
            // this activity as the surface comes and goes.
            surfaceHolder.addCallback(this);

            setarClickBotaoCamera();
            configurarSensorCamera();

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Click path for capture; it only runs when something calls performClick, because the touch
     * listener consumes ordinary touches.
     */
    private void setarClickBotaoCamera() {

        try {

            if (botaoTirarFoto != null) {
                botaoTirarFoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        capturarImagem();
                    }

                });
            }

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Does nothing while no camera is open. The JPEG is delivered to onPictureTaken of this
     * activity, and the preview freezes on the captured frame afterward.
     */
    private void capturarImagem() {

        try {
            if (camera != null) {
                camera.takePicture(shutterCallback, rawCallback, this);
            }

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Opens the camera once the surface exists. The facing constants are used as camera ids, 1 for
     * selfie mode and 0 otherwise.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        try {
            if (dadosGuiaFotos.isSelfie())
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            else
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);

            Camera.Parameters params = camera.getParameters();
            // Continuous-picture focus is enabled only when the device lists it; otherwise the
            // default focus mode stays.
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            // Picks the first supported size that is 1280 wide and 768 or 720 high; if none
            // matches, the camera's default picture size is kept.
            List<Camera.Size> psize = params.getSupportedPictureSizes();
            for (int i = 0; i < psize.size(); i++) {
                if (psize.get(i).width == 1280 && (psize.get(i).height == 768 || psize.get(i).height == 720)) {
                    params.setPictureSize(psize.get(i).width, psize.get(i).height);
                    break;
                }
            }
            camera.setParameters(params);
            // The preview must be bound to the holder before startPreview, or no frames reach the
            // surface.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On every surface resize the preview is rebound and restarted, then its display orientation
     * is set from the current screen rotation.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            if (previewIsRunning == false && camera != null) {
                previewIsRunning = true;
            }
            resetarCamera();
            CameraActivity.setCameraDisplayOrientation(this, Camera.CameraInfo.CAMERA_FACING_FRONT, camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the preview, rebinds it to the holder and starts it again. The discard button also
     * uses it to resume the live preview after takePicture has frozen it. It returns early while
     * the surface does not exist yet.
     */
    private void resetarCamera() {
        try {

            if (surfaceHolder.getSurface() == null) {
                return;
            }

            if (camera != null) {
                camera.stopPreview();

                try {
                    camera.setPreviewDisplay(surfaceHolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the camera only if a preview was started; nulling the field makes capturarImagem a
     * no-op until a new surface reopens it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            if (previewIsRunning) {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the captured bytes and shows the save and discard buttons; the frozen frame stays on
     * screen until one is used.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        mostrarBotoesSalvarDescartarFoto(data);
    }

    /**
     * Frees the camera and closes with RESULT_OK and an empty intent; the saved image itself
     * travels through shared preferences.
     */
    private void saveToIntent() {

        try {

            if (previewIsRunning) {

                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }

            setResult(RESULT_OK, new Intent());
            finish();

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Stores the capture and installs fresh touch listeners on the save and discard buttons; each
     * listener captures the bytes of this particular capture, replacing the previous listeners.
     */
    private void mostrarBotoesSalvarDescartarFoto(final byte[] bytes) {

        try {

            previewFotoTemporaria = bytes;
            botaoSalvarFoto.setVisibility(View.VISIBLE);
            botaoDescartarFoto.setVisibility(View.VISIBLE);
            botaoSalvarFoto.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                botaoSalvarFoto.setBackground(AppCompatResources.getDrawable(CameraActivity.this, R.drawable.botao_salvar_foto_click));

                                break;

                            case MotionEvent.ACTION_UP:

                                Toast.makeText(CameraActivity.this, "Salvando...", Toast.LENGTH_SHORT).show();

                                progressBar.setVisibility(View.VISIBLE);

                                // converte para a assinatura correta
                                Byte[] bytesObjeto = toObjects(bytes);
                                ProcessamentoImagem process = new ProcessamentoImagem();
                                process.execute(bytesObjeto);

                                break;
                        }
                    } catch (Exception e) {
                        Toast.makeText(CameraActivity.this, "Erro ao salvar!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }

            });

            botaoDescartarFoto.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            botaoDescartarFoto.setBackground(AppCompatResources.getDrawable(CameraActivity.this, R.drawable.botao_descartar_foto_click));

                            break;

                        // Discarding hides both buttons, restarts the live preview and clears the
                        // temporary preview image; previewFotoTemporaria still holds the old
                        // bytes.
                        case MotionEvent.ACTION_UP:

                            botaoSalvarFoto.setVisibility(View.INVISIBLE);
                            botaoDescartarFoto.setVisibility(View.INVISIBLE);

                            resetarCamera();

                            if (imagemPreviewTemporaria != null)
                                imagemPreviewTemporaria.setImageBitmap(null);

                            botaoDescartarFoto.setBackground(AppCompatResources.getDrawable(CameraActivity.this, R.drawable.botao_descartar_foto));

                            break;
                    }
                    return true;
                }

            });

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    // Converts the given Byte[] to byte[] (this is just a slow approach)
    byte[] toPrimitives(Byte[] oBytes) {

        byte[] bytes = new byte[oBytes.length];
        for (int i = 0; i < oBytes.length; i++) {
            bytes[i] = oBytes[i];
        }
        return bytes;
    }

    public Byte[] toObjects(byte[] bytesPrim) {
        Byte[] bytes = new Byte[bytesPrim.length];

        int i = 0;
        for (byte b : bytesPrim) bytes[i++] = b; //Autoboxing

        return bytes;
    }

    /**
     * Obtem a localizacao do aparelho
     **/
    private void solicitarPermissaoLocalizacao() {

        try {

            _localizacao = new Localizacao(this);

            if (!_localizacao.verificarPermissaoDeLocalizacaoFinal(CameraActivity.this)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(CameraActivity.this, R.style.CustomAlertDialog);
                builder.setMessage("O Aplicativo precisa do acesso a sua Localização para realizar a Revistoria. \nPermitir?")
                        .setTitle("Permissão de Localização")
                        .setPositiveButton("Sim", (dialog, which) -> _localizacao.obterPermissaoDeLocalizacaoFinal(CameraActivity.this))
                        .setNegativeButton("Não", (dialog, which) -> finish());

                AlertDialog dialog = builder.show();
            }

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Stamps a red text line, "yyyy-MM-dd HH:mm:ss" plus coordinates, on a mutable ARGB copy of
     * the bitmap and writes it to the given file as JPEG at quality 100. The returned bitmap is
     * the stamped copy. If an exception is raised midway, the text may be missing from the result.
     */
    private Bitmap imprimirInformacoesNaImagem(Bitmap bitmap, File file) {
        String textoImagem = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()) + montarTextoLatitudeLongitude(_localizacao);
        FileOutputStream output;
        try {

            output = new FileOutputStream(file);

            // A Canvas needs a mutable bitmap, so a mutable ARGB_8888 copy is drawn on instead of
            // the decoded image.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStrokeWidth(35);
            paint.setTextSize(35);

            float textMeasurement = paint.measureText("yY");

            canvas.drawBitmap(bitmap, 0, 0, paint);
            // The baseline is placed one ascent below y = 10, so the whole text stays inside the
            // top edge.
            canvas.drawText(textoImagem, 10, 10 - paint.ascent(), paint);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

            output.flush();
            output.close();

        } catch (Exception erro) {
            Log.d("Revistoria", "Erro ao colocar data-hora " + erro.getMessage());
            erro.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Serializes the image to JSON and stores it under "imagem" in the shared preferences; apply()
     * writes to disk asynchronously, and each save replaces the previous value.
     */
    private void createSharedImage(ClasseImagem imagem) {
        try {

            String json = _gson.toJson(imagem);
            editor = pref.edit();
            editor.putString("imagem", json);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the image record. It stamps a same-size copy of the bitmap into a cache file with a
     * random UUID name, then encodes the stamped bitmap as PNG. The PNG bytes go into the Base64
     * field and also overwrite that cache file, so the file ends up holding the PNG. The method
     * returns null after a toast on any failure.
     */
    private ClasseImagem criarObjImagem(Bitmap bitmap, String arquivoNome) {

        try {

            ClasseImagem imagem = new ClasseImagem();

            String random = UUID.randomUUID().toString();

            File file = new File(getBaseContext().getCacheDir(), random);
            file.createNewFile();

            // Scaling to the bitmap's own width and height yields a copy of the same size, leaving
            // the caller's bitmap untouched.
            Bitmap imagemLocalizacaoData = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);

            imagemLocalizacaoData = imprimirInformacoesNaImagem(imagemLocalizacaoData, file);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            imagemLocalizacaoData.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bitmapdata = bos.toByteArray();

            imagem.setImagemBase64(Base64.encodeToString(bitmapdata, Base64.DEFAULT));
            imagem.setArquivoImagem(file);
            imagem.setCaminhoArquivo(file.getPath());
            imagem.setArquivoNome(arquivoNome);

            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();


            return imagem;

        } catch (Exception erro) {
            erro.printStackTrace();
            Toast.makeText(getBaseContext(), "Erro " + erro.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return null;
    }

    /**
     * Imagem objeto
     **/

    private File criarArquivoImagem() {

        try {
            String imageFilePath = getApplicationContext().getExternalFilesDir(
                    Environment
                            .DIRECTORY_PICTURES) + "/RevistoriaApp/";
            File imageDir = new File(imageFilePath);
            imageDir.mkdirs();
            String imageFileName = montarNomeArquivoFormatoEscrita(String.valueOf(_codigoAssociacaoUsuario),
                    "revistoria_app", _veiculoLib.getPlaca());

            String fotoPath = imageFilePath + imageFileName;
            return new File(fotoPath);


        } catch (Exception erro) {
            erro.printStackTrace();

            return null;
        }
    }

    /**
     * Measures the image without decoding pixels, computes a target size within 720×1280 or
     * 1280×720 depending on display rotation, and decodes a sampled copy. It then rotates that
     * copy by the posture in orientacao and writes it as JPEG over _fotoFile. The returned value
     * is that file's path.
     */
    public String comprimirImagem(String path) {
        float maxHeight = 1280.0f;
        float maxWidth = 720.0f;
        int rotacao = consultarRotacao(CameraActivity.this);
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

        //by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
        //you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(path, options);

        int actualHeight = 0;
        int actualWidth = 0;

        // With display codes 1 or 3 the measured width and height are swapped and the limits stay
        // 1280 high by 720 wide; the other rotations keep the measured sides and use 720 high by
        // 1280 wide.
        if (rotacao == ROTATION_O || rotacao == ROTATION_180) {
            actualHeight = options.outWidth;
            actualWidth = options.outHeight;
        } else {
            actualHeight = options.outHeight;
            actualWidth = options.outWidth;
            maxHeight = 720.0f;
            maxWidth = 1280.0f;
        }

        float imgRatio = (float) actualWidth / (float) actualHeight;
        float maxRatio = maxWidth / maxHeight;

        //width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // Example: 4000×3000 source in portrait gives height 4000, width 3000, ratio 0.75
            // against 0.5625. The larger ratio takes the width branch with scale 720/3000 = 0.24,
            // so the target becomes 720×960.
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

        //setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize = calcularDimensoesImagem(options, actualWidth, actualHeight);

        //inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

        //this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            //load the bitmap from its path
            bmp = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            // The target-size canvas drawing below fills scaledBitmap, which is then replaced by
            // the rotated sampled bitmap, so the written file has the sampled image's dimensions.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        // Posture from the accelerometer picks the turn: portrait (0) rotates 90°, landscape (1)
        // keeps 0°, and unset (−1) rotates 180°.
        if (orientacao == 0) {
            scaledBitmap = rotateImage(bmp, 90);
        } else if (orientacao == ROTATION_O) {
            scaledBitmap = rotateImage(bmp, 0);
        } else {
            scaledBitmap = rotateImage(bmp, 180);
        }

        // Output goes back to _fotoFile, which in the save flow is the same file just read, so the
        // raw capture is overwritten.
        path = _fotoFile.getAbsolutePath();

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return path;
    }

    /**
     * Picks the power-free sample factor as the smaller rounded side ratio, then raises it while
     * the sampled pixel count exceeds twice the target area. Example: 3000×4000 source with target
     * 720×960 gives min(3, 6) = 3. Then 12,000,000 / 9 = 1,333,333 is below 1,382,400, so 3 stays.
     */
    public int calcularDimensoesImagem(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int inSampleSize = 1;
        try {

            final int height = options.outHeight;
            final int width = options.outWidth;

            if (height > reqHeight || width > reqWidth) {
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                inSampleSize = Math.min(heightRatio, widthRatio);
            }

            final float totalPixels = width * height;
            final float maxReserved = (reqWidth * reqHeight) * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > maxReserved) {

                inSampleSize++;
            }

        } catch (Exception erro) {
            erro.printStackTrace();

        }
        return inSampleSize;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Redisplays the last capture after returning to the activity, turned 180° in selfie mode to
     * match how the saved selfie is rotated.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (previewFotoTemporaria != null) {
            Bitmap rotacionarImagemSalva = BitmapFactory.decodeByteArray(previewFotoTemporaria, 0, previewFotoTemporaria.length);

            if (dadosGuiaFotos.isSelfie())
                rotacionarImagemSalva = rotateImage(rotacionarImagemSalva, 180);
            imagemPreviewTemporaria.setImageBitmap(rotacionarImagemSalva);
        }
    }

    @Override
    protected void onStop() {

        try {
            // Stopping GPS when the screen is hidden; if location was never set up the call throws
            // and the catch prints it.
            super.onStop();

            _localizacao.stopGPS();

        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops accelerometer callbacks that would otherwise keep animating views of
        // a destroyed activity.
        super.onDestroy();
        if (_sensorManager != null && _acelerometroListener != null) {
            _sensorManager.unregisterListener(_acelerometroListener);
        }
    }

    /**
     * Asks for confirmation when some photos exist but fewer than the minimum; back navigation
     * closes without setting a result.
     */
    @Override
    public void onBackPressed() {

        try {

            if (totalImagens > 0) {
                if (totalImagens < minimoImagens) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
                    builder.setMessage("Deseja sair da vistoria ?")
                            .setTitle("Alerta")
                            .setPositiveButton("Sim", (dialog, id) -> {

                                finish();
                            })
                            .setNegativeButton("Não", (dialog, id) -> {
                                AlertDialog alerta = builder.show();
                                alerta.dismiss();
                            });
                    builder.show();
                }
            }

            this.finish();
        } catch (Exception erro) {
            erro.printStackTrace();
        }
    }

    /**
     * obtendo evento do sensor
     **/

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Handles events delivered to the activity itself; the posture logic lives in the listener
        // built by configurarSensorCamera.
        Toast.makeText(this, "changed", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * The Integer result is null on success and non-null when saving failed. onPostExecute hides
     * the progress bar and either shows an error or marks the shutter button as saved.
     */
    class ProcessamentoImagem extends AsyncTask<Byte, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer result) {

            try {

                super.onPostExecute(result);

                progressBar.setVisibility(View.INVISIBLE);

                if (result != null) {
                    Toast.makeText(CameraActivity.this, "Erro ao salvar a foto.", Toast.LENGTH_SHORT).show();
                    return;
                }

                botaoTirarFoto.setBackground(AppCompatResources.getDrawable(CameraActivity.this, R.drawable.botao_tirar_foto_salva));

            } catch (Exception erro) {
                erro.printStackTrace();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            try {
                super.onProgressUpdate(values);

                progressBar.setVisibility(android.view.View.VISIBLE);

            } catch (Exception erro) {
                erro.printStackTrace();
            }
        }

        @Override
        protected Integer doInBackground(Byte... bytes) {

            try {

                byte[] bytesPrimitivos = toPrimitives(bytes);

                _fotoFile = criarArquivoImagem();
                FileOutputStream outputStream = new FileOutputStream(_fotoFile);
                outputStream.write(bytesPrimitivos);
                outputStream.close();

                if (_fotoFile == null) {
                    Toast.makeText(getBaseContext(), "Arquivo da imagem nulo.", Toast.LENGTH_LONG).show();
                    return null;
                }

                String imagemPathNova = comprimirImagem(_fotoFile.getAbsolutePath());
                // Splitting on "/" and taking the last piece gives just the file name for the
                // image record.
                String[] imageArray = imagemPathNova.split("/");
                Bitmap bmp = BitmapFactory.decodeFile(imagemPathNova);

                if (bmp == null) {
                    Toast.makeText(getBaseContext(), "Não foi possível decodificar a imagem", Toast.LENGTH_LONG).show();
                    return null;
                }
                // Selfie images are turned 180° so they match the orientation shown in the
                // preview.
                if (dadosGuiaFotos.isSelfie())
                    bmp = rotateImage(bmp, 180);

                // criando o objeto imagem
                _imagemShared = criarObjImagem(bmp, imageArray[imageArray.length - 1]);
                _imagemShared.setSelfie(dadosGuiaFotos.isSelfie());

                // passando o objeto imagem para outra activity
                createSharedImage(_imagemShared);

                // A new timestamped path is prepared before the camera is released and the
                // activity closes with RESULT_OK.
                _fotoFile = criarArquivoImagem();
                saveToIntent();

            } catch (Exception erro) {
                erro.printStackTrace();
                if (_progress.isShowing()) {
                    _progress.dismiss();

                    Toast.makeText(CameraActivity.this, "Erro ao salvar a foto.", Toast.LENGTH_SHORT).show();
                }
                // Returning −1 makes onPostExecute hide the progress bar and show the save error
                // toast.
                return -1;
            }
            return null;
        }
    }
}

/*
 * Handles Firebase Cloud Messaging for the app: each incoming data message becomes a system
 * notification and a saved entry in the push history kept by Globals, and each new registration
 * token is stored and sent to the server. The Context constructor configures Firebase from string
 * resources and starts an asynchronous token fetch. When the system creates the service through
 * the no-arg constructor, onMessageReceived and onNewToken rebuild the Globals, Gson and
 * repository fields themselves. A received message flows from onMessageReceived to
 * enviarNotificacao, then to salvarNotificacaoPush, which appends to the stored JSON list and
 * finally calls mandarBroadcastPush.
 */
package br.com.norvolin.modulopushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import br.com.norvolin.genericos.controllers.CentroDeNotificacao;
import br.com.norvolin.genericos.dto.MensagemNotificacaoPush;
import br.com.norvolin.genericos.util.BusProvider;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.moduloassociacao.repositorio.RepositorioAssociacao;
import br.com.norvolin.modulopushnotification.controllers.NotificacoesActivity;
import br.com.norvolin.modulopushnotification.dto.ClasseEntradaTokenPush;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class FCMService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Written from the getToken listener once the task completes, so its value can lag behind the
     * token actually fetched.
     */
    private String push_token;
    /**
     * Set only by the Context constructor; the no-arg constructor leaves it null, so
     * inicializarFcm needs the Context constructor.
     */
    private Context _context;
    private Globals _globals;
    private Gson _gson;
    private RepositorioAssociacao _pushTokenRepositorio;

    public FCMService() {
    }

    /**
     * Order matters: Firebase is initialised before recuperarPushToken calls
     * FirebaseMessaging.getInstance, and _globals exists before the token listener writes to it.
     */
    public FCMService(Context context) {
        _context = context;
        _globals = new Globals(_context);
        _gson = new Gson();
        _pushTokenRepositorio = new RepositorioAssociacao(_context);
        inicializarFcm();
        push_token = recuperarPushToken();
    }

    public void inicializarFcm() {
        try {

            FirebaseOptions options = new FirebaseOptions.Builder()
                    .setApplicationId(_context.getResources().getString(R.string.fcm_applicationId))
                    .setGcmSenderId(_context.getResources().getString(R.string.gcm_defaultSenderId))
                    .setProjectId(_context.getResources().getString(R.string.fcm_projectId))
                    .setApiKey(_context.getResources().getString(R.string.fcm_apiKey))
                    .build();
            // Applies the resource-built options only when no FirebaseApp exists yet; otherwise
            // the context-only overload is called and those options go unused.
            if (FirebaseApp.getApps(_context).isEmpty()) {
                FirebaseApp.initializeApp(_context, options);
            } else {
                FirebaseApp.initializeApp(_context);
            }

        } catch (Exception e) {
            // A missing resource or an initialisation failure is only printed, and the constructor
            // carries on.
            e.printStackTrace();
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


//        enviar notificação

        try {
            Log.d("FCM: ", "Mensagem Recebida");
            Bitmap bitmap;
            _globals = new Globals(this);
            _gson = new Gson();
            // Only the data payload is read. TextUtils.isEmpty is true for a missing key as well
            // as for an empty value, so either case gives a text-only notification.
            if (TextUtils.isEmpty(remoteMessage.getData().get("UrlImagem"))) {
                enviarNotificacao(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
            } else {
                try {
                    // The picture is downloaded and decoded on the thread running
                    // onMessageReceived, before any notification is shown.
                    URL url = new URL(remoteMessage.getData().get("UrlImagem"));
                    URLConnection urlConnection = url.openConnection();
                    InputStream inputStream = urlConnection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    enviarNotificacao(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    enviarNotificacao(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
                }
            }

            // Runs on every path. Display reads the keys "title" and "body", while storage reads
            // "Titulo" and "Mensagem".
            salvarNotificacaoPush(remoteMessage.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void salvarNotificacaoPush(Map<String, String> data) {
        try {
            String dataNotificacao;
            String horaNotificacao;
            // The timestamp is split on the first space: a value "D H" gives date "D" and time
            // "H". A missing key makes requireNonNull throw, and a value without a space makes
            // index 1 throw; both are caught below, so nothing is saved or broadcast.
            dataNotificacao = Objects.requireNonNull(data.get("DataHoraNotificacao")).split(" ")[0];
            horaNotificacao = Objects.requireNonNull(data.get("DataHoraNotificacao")).split(" ")[1];
            MensagemNotificacaoPush mensagemNotificacaoPush = new MensagemNotificacaoPush();
            mensagemNotificacaoPush.setTitulo(data.get("Titulo"));
            mensagemNotificacaoPush.setMensagem(data.get("Mensagem"));
            mensagemNotificacaoPush.setTelaDestino(data.get("TelaDestino"));
            mensagemNotificacaoPush.setHora(horaNotificacao);
            mensagemNotificacaoPush.setData(dataNotificacao);
            // Each stored message gets a fresh random id. The detail screen matches on this id to
            // mark the message as viewed.
            mensagemNotificacaoPush.setId(UUID.randomUUID().toString());
            if (data.get("UrlImagem") != null) {
                mensagemNotificacaoPush.setUrlImagem(data.get("UrlImagem"));
            }

            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow
            // the add. A stored value that parses to null makes Arrays.asList throw, and the
            // message is then not saved.
            List<MensagemNotificacaoPush> mensagemNotificacaoPushList = new ArrayList<>(Arrays.asList(_gson.fromJson(_globals.consultarNotificacoesPush(), MensagemNotificacaoPush[].class)));
            mensagemNotificacaoPushList.add(mensagemNotificacaoPush);
            // The whole list is rewritten with the new message last, so storage is oldest-first.
            // NotificacoesActivity reverses it for display.
            _globals.gravarNotificacaoPush(_gson.toJson(mensagemNotificacaoPushList));

            _globals.gravarNotificacaoPushNaFila(mensagemNotificacaoPush);

            // notificacao by activity
            mandarBroadcastPush(this);

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Posts the LoginResponse notification type through CentroDeNotificacao, and any exception it
     * throws is swallowed.
     */
    public void mandarBroadcastPush(Context context) {
        try {
            CentroDeNotificacao.postNotification(context, CentroDeNotificacao.NotificationType.LoginResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the token passed in through Globals, then sends the values stored in Globals.
     */
    @Override
    public void onNewToken(String token) {
        // The system-created instance has none of the Context-constructor fields, so they are
        // built here. The token is stored before enviarTokenServidorPush reads it back from
        // Globals.
        Log.d(TAG, "Refreshed token");
        _globals = new Globals(this);
        _gson = new Gson();
        _pushTokenRepositorio = new RepositorioAssociacao(this);
        _globals.gravarDeviceToken(token);
        enviarTokenServidorPush();
    }


    /**
     * getToken completes asynchronously, so the method returns push_token as it stands at the
     * moment of return. In a fresh instance that is null; the fetched token reaches the field and
     * Globals only when the listener runs later.
     */
    public String recuperarPushToken() {
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        try {

                            // A failed fetch is logged, and both the field and Globals keep their
                            // previous value.
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                return;
                            }
                            push_token = task.getResult();

                            _globals.gravarDeviceToken(push_token);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return push_token;
    }

    /**
     * Needs the Context constructor or onNewToken, because _pushTokenRepositorio and _gson are only set there.
     * Otherwise the NullPointerException is caught and nothing is sent.
     */
    public void enviarTokenServidorPush() {
        try {
            // Every field of the payload comes from Globals, including the device token saved by
            // onNewToken or by the getToken listener.
            ClasseEntradaTokenPush classeEntradaTokenPush = new ClasseEntradaTokenPush();
            classeEntradaTokenPush.setUsuario(_globals.consultarLogin());
            classeEntradaTokenPush.setToken(_globals.consultarDeviceToken());
            classeEntradaTokenPush.setCodigoAssociacao(_globals.consultarCodigoAssociacaoLoginUsuario());
            classeEntradaTokenPush.setVersaoApp(_globals.consultarVersaoApp());
            classeEntradaTokenPush.setNomeDispositivo(_globals.consultarNomeDispositivo());
            classeEntradaTokenPush.setSistemaOperacional(_globals.consultarSistemaOperacional());

            // The instance registers on the bus before the request is sent, and the request body
            // is the Gson JSON of the payload.
            BusProvider.registrar(this);
            _pushTokenRepositorio.cadastrarTokenPushServer(_gson.toJson(classeEntradaTokenPush));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void enviarNotificacao( String title, String messageBody, Bitmap image) {

        try {
            Intent intent = new Intent(getBaseContext(), NotificacoesActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 with the same intent means every notification reuses one
            // PendingIntent. FLAG_IMMUTABLE satisfies the explicit mutability flag that newer
            // Android versions require.
            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent,
                    PendingIntent.FLAG_IMMUTABLE);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(getBaseContext(), getString(R.string.app_name))
                            .setSmallIcon(R.drawable.icone_notificacao)
                            .setContentTitle(title)
                            .setContentText(messageBody)
                            .setLargeIcon(image)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigPictureStyle().bigLargeIcon(null).bigPicture(image))
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists again leaves its importance as it was, so
                // this runs safely on every message.
                notificationManager.createNotificationChannel(new NotificationChannel(getString(R.string.app_name), "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
            }

            // The fixed id 0 makes each new notification replace the previous one, so at most one
            // is on screen.
            notificationManager.notify(0, notificationBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text-only counterpart of the method above, with the same intent, channel and id 0, but
     * without a large icon or picture style.
     */
    private void enviarNotificacao( String title, String messageBody) {
        try {
            Intent intent = new Intent(getBaseContext(), NotificacoesActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent,
                    PendingIntent.FLAG_IMMUTABLE);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(getBaseContext(), getString(R.string.app_name))
                            .setSmallIcon(R.drawable.icone_notificacao)
                            .setContentTitle(title)
                            .setContentText(messageBody)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(getString(R.string.app_name), "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
            }

            notificationManager.notify(0, notificationBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lists the saved push messages newest-first and opens the detail screen when one is tapped. A
 * user who is not logged in is sent to the app's launch intent, and no list is built. For a
 * logged-in user the list is reloaded from Globals in onRestart and whenever an
 * "ATUALIZAR_LISTA_PUSH" broadcast arrives. Both refreshes swap the data in the same adapter and
 * toggle the empty placeholder.
 */
package br.com.norvolin.modulopushnotification.controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.genericos.dto.MensagemNotificacaoPush;
import br.com.norvolin.genericos.util.Globals;
import br.com.norvolin.modulopushnotification.R;
import br.com.norvolin.modulopushnotification.adapters.AdapterListaNotificacoes;
import br.com.norvolin.modulopushnotification.adapters.IListenerNotificacao;
import br.com.norvolin.modulopushnotification.databinding.ActivityNotificacoesBinding;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NotificacoesActivity extends BaseActivity implements IListenerNotificacao<MensagemNotificacaoPush> {

    private ActivityNotificacoesBinding binding;
    private AdapterListaNotificacoes adapterListaNotificacoes;
    private Gson _gson;
    /**
     * Holds the stored list after reversal, so index 0 is the newest message.
     */
    private List<MensagemNotificacaoPush> listaMensagensNotificacaoPush;
    private Globals _globals;
    /**
     * Stays null on the logged-out path, which onDestroy checks before unregistering.
     */
    private MyReceiver myReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            _globals = new Globals(this);
            // On this path binding, _gson and the adapter are never set, so onRestart and the
            // receiver find nothing to refresh.
            if(!_globals.isUsuarioLogado()){
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else{
                binding = ActivityNotificacoesBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                getWindow().setStatusBarColor(corPrimaria);
                _gson = new Gson();
                gravarTelaQueEstaSendoExibida("NotificacoesActivity");
                // The receiver refreshes only on this exact action string.
                IntentFilter filter =  new IntentFilter("ATUALIZAR_LISTA_PUSH");
                myReceiver = new MyReceiver();
                // The receiver is registered for the life of the activity; onDestroy unregisters it.
                // From Android 14 (targetSdk 34) a receiver registered at run time must say whether
                // other apps may reach it; the broadcast comes from this app only.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                    registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                else
                    registerReceiver(myReceiver, filter);
                // The toolbar is configured before the list, and the receiver is registered only
                // after _gson is set, because onReceive uses it.
                configurarLayout();
                configurarListaMensagensNotificacaoPush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning from the detail screen brings the "viewed" flag it stored, so the list is
     * reloaded. The adapter null check skips the logged-out path.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try{
            if(adapterListaNotificacoes != null){
                listaMensagensNotificacaoPush = Arrays.asList(_gson.fromJson(_globals.consultarNotificacoesPush(), MensagemNotificacaoPush[].class));
                // Storage is oldest-first because FCMService appends, so reversing shows the
                // newest message at the top. Collections.reverse works on the fixed-size list
                // because it only sets elements.
                Collections.reverse(listaMensagensNotificacaoPush);
                adapterListaNotificacoes.atualizarLista(listaMensagensNotificacaoPush);
                binding.linearNaoPossuiNotificacoes.setVisibility(listaMensagensNotificacaoPush.isEmpty() ? View.VISIBLE : View.GONE);
                binding.recyclerNotificacoes.setVisibility(listaMensagensNotificacaoPush.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inner class so it can reach the activity's Gson, Globals, adapter and binding. It repeats
     * the onRestart refresh for each broadcast.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                listaMensagensNotificacaoPush = Arrays.asList(_gson.fromJson(_globals.consultarNotificacoesPush(), MensagemNotificacaoPush[].class));
                Collections.reverse(listaMensagensNotificacaoPush);
                adapterListaNotificacoes.atualizarLista(listaMensagensNotificacaoPush);
                binding.linearNaoPossuiNotificacoes.setVisibility(listaMensagensNotificacaoPush.isEmpty() ? View.VISIBLE : View.GONE);
                binding.recyclerNotificacoes.setVisibility(listaMensagensNotificacaoPush.isEmpty() ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registration happened.
        if (myReceiver != null) unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    private void configurarLayout() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar_modal);
            AppCompatTextView textoTituloActivity = findViewById(R.id.text_title_activity_modal);
            LinearLayoutCompat toolbarNotificacoes = findViewById(R.id.toolbarNotificacoes);

            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(corPrimaria);
            toolbarNotificacoes.setBackgroundColor(corPrimaria);
            textoTituloActivity.setText("Notificações");
            toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.icone_voltar));
            toolbar.setNavigationOnClickListener((view) -> onBackPressed());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarListaMensagensNotificacaoPush() {
        try {
            // The list is not reversed here; configurarAdapter does that before handing it to the
            // adapter.
            listaMensagensNotificacaoPush = Arrays.asList(_gson.fromJson(_globals.consultarNotificacoesPush(), MensagemNotificacaoPush[].class));
            configurarAdapter();

            if (listaMensagensNotificacaoPush.isEmpty()) {
                binding.linearNaoPossuiNotificacoes.setVisibility(View.VISIBLE);
                binding.recyclerNotificacoes.setVisibility(View.GONE);
            } else {
                binding.linearNaoPossuiNotificacoes.setVisibility(View.GONE);
                binding.recyclerNotificacoes.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configurarAdapter() {
        try {
            binding.recyclerNotificacoes.setHasFixedSize(true);
            binding.recyclerNotificacoes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Reverses in place, so the field and the adapter share the same newest-first order.
            Collections.reverse(listaMensagensNotificacaoPush);
            adapterListaNotificacoes = new AdapterListaNotificacoes(this, listaMensagensNotificacaoPush, this);
            binding.recyclerNotificacoes.setAdapter(adapterListaNotificacoes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void itemSelecionadoNotificacao(MensagemNotificacaoPush mensagemNotificacaoPush) {
        try {
            Intent intent = new Intent(NotificacoesActivity.this, DetalhesNotificacoesActivity.class);
            // The detail screen reads the message back with getSerializableExtra under the same
            // key.
            intent.putExtra("mensagemNotificacaoPush", mensagemNotificacaoPush);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

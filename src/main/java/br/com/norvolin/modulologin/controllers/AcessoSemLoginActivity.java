/*
 * Shows the access-without-login screen by inflating its view binding and setting the root as
 * content, with no further behavior.
 */
package br.com.norvolin.modulologin.controllers;

import android.os.Bundle;

import br.com.norvolin.genericos.controllers.BaseActivity;
import br.com.norvolin.modulologin.databinding.ActivityAcessoSemLoginBinding;

/**
 * Access without login (only the login's layout 01 leads here).
 */
public class AcessoSemLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityAcessoSemLoginBinding.inflate(getLayoutInflater()).getRoot());
    }
}

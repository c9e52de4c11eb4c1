package br.com.norvolin.moduloprincipal.controllers;

import br.com.norvolin.genericos.controllers.BaseActivity;

/**
 * The home, reached after a successful login.
 */
public class PrincipalActivity extends BaseActivity {
}

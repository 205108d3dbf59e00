/*
 * Drives MainActivity in a single Robolectric test. It writes the server settings the screen
 * reads, builds the activity, and then prints its views, its company list and the first started
 * Intent. It asserts nothing, so it passes whenever no exception is thrown.
 */
package com.example.consumerapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, not a test: opens MainActivity in its host (Robolectric) against the server
 * in -Dip and -Dbanco (default: the stand-in), prints what the login screen shows and, given
 * -Dusuario and -Dsenha, logs in and prints where that leads.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciaApp {

    @Test
    public void inicia() {
        // Committed before buildActivity, because setup runs onCreate, and that is where the
        // screen reads these preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("ArquivoPreferencia", Context.MODE_PRIVATE).edit()
                .putString("IP", System.getProperty("ip", "127.0.0.1:54329"))
                .putString("Banco", System.getProperty("banco", "consumerapp")).commit();
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("IP: " + ((TextView) tela.findViewById(R.id.textIPConfigurado)).getText()
                + "  Banco: " + ((TextView) tela.findViewById(R.id.textBanco)).getText());
        Spinner empresas = tela.findViewById(R.id.spinnerEmpresa);
        // The adapter stays null when the screen could not connect, as LoginTest shows, so the
        // loop checks it before counting.
        for (int i = 0; empresas.getAdapter() != null && i < empresas.getAdapter().getCount(); i++) {
            System.out.println("Empresa: " + empresas.getAdapter().getItem(i));
        }
        if (System.getProperty("usuario") != null) {
            ((EditText) tela.findViewById(R.id.editUsuario)).setText(System.getProperty("usuario"));
            ((EditText) tela.findViewById(R.id.editSenha)).setText(System.getProperty("senha", ""));
            // Without -Dusuario, nothing is clicked and only what startup did is reported.
            tela.findViewById(R.id.btnEntrar).performClick();
        }
        // Null when neither startup nor the login click started a screen, and then printed as
        // nenhuma; a failed connection at startup can itself open Configuracoes.
        Intent aberta = shadowOf(tela).getNextStartedActivity();
        System.out.println("Aberta: " + (aberta == null ? "nenhuma" : aberta.getComponent().getShortClassName())
                + "  Aviso: " + ShadowToast.getTextOfLatestToast());
    }
}

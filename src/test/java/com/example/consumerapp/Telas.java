package com.example.consumerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Test helper: touches list rows as a finger would and reads screens and dialogs. */
final class Telas {
    private Telas() {}

    /** A tap (or, longo, a long press) at the centre of the row at that position. */
    static void toca(RecyclerView lista, int posicao, boolean longo) {
        // A second, quick tap would make a double tap, as it would for a finger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View linha = lista.getLayoutManager().findViewByPosition(posicao);
        float x = linha.getLeft() + linha.getWidth() / 2f;
        float y = linha.getTop() + linha.getHeight() / 2f;
        long inicio = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longo) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        lista.dispatchTouchEvent(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toca(RecyclerView lista, int posicao) {
        toca(lista, posicao, false);
    }

    static String texto(View tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    static String texto(Activity tela, int id) {
        return texto(tela.getWindow().getDecorView(), id);
    }

    /** The text shown in a column of a list row. */
    static String texto(RecyclerView lista, int posicao, int id) {
        return texto(lista.getLayoutManager().findViewByPosition(posicao), id);
    }

    static AlertDialog dialogo() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the dialog's field and presses its button. */
    static void responde(String valor, int botao) {
        AlertDialog dialogo = dialogo();
        if (valor != null) campo(dialogo.getWindow().getDecorView()).setText(valor);
        dialogo.getButton(botao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText campo(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText achado = campo(((ViewGroup) v).getChildAt(i));
            if (achado != null) return achado;
        }
        return null;
    }

    /** The class name of the next screen that this one started, or null. */
    static String proxima(Activity tela) {
        Intent aberta = shadowOf(tela).getNextStartedActivity();
        return aberta == null ? null : aberta.getComponent().getClassName();
    }
}

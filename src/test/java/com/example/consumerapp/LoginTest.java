package com.example.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Server settings, the login screen and logging in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        BancoTeste.prepara();
        // The third column is the inactive flag: 'S' makes FECHADA inactive, which is why the
        // login spinner lists only two companies.
        BancoTeste.executa("insert into Empresa values (1, 'MATRIZ', 'N'), (2, 'FILIAL', 'N'), (3, 'FECHADA', 'S')");
        BancoTeste.executa("insert into Vendedor values (7, 'Joana')");
        // Codigo is left to the serial column; CodVendedor 7 matches the Vendedor row, so a
        // successful login leaves "7" in Parametros.
        BancoTeste.executa("insert into Usuario (Nome, Senha, CodVendedor) values ('joana', '123', 7)");
    }

    private static SharedPreferences preferencias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ArquivoPreferencia", Context.MODE_PRIVATE);
    }

    @Test
    public void configuracoesMostraGravaERecusaCampoVazio() {
        // Saving a known address first lets the test check that the screen loads the stored values
        // into its fields.
        BancoTeste.gravaConfiguracao("127.0.0.1:1");
        Configuracoes tela = Robolectric.buildActivity(Configuracoes.class).setup().get();
        EditText ip = tela.findViewById(R.id.editIP);
        EditText banco = tela.findViewById(R.id.editBanco);
        assertEquals("127.0.0.1:1", ip.getText().toString());
        assertEquals("consumerapp", banco.getText().toString());

        ip.setText(BancoTeste.IP);
        banco.setText("");
        tela.findViewById(R.id.btnGravar).performClick();
        assertEquals("Preencha o IP e o Banco de Dados", ShadowToast.getTextOfLatestToast());
        assertEquals("127.0.0.1:1", preferencias().getString("IP", null));
        assertFalse(tela.isFinishing());

        banco.setText("outro");
        tela.findViewById(R.id.btnGravar).performClick();
        assertEquals(BancoTeste.IP, preferencias().getString("IP", null));
        assertEquals("outro", preferencias().getString("Banco", null));
        assertTrue(tela.isFinishing());
    }

    @Test
    public void telaDeLoginListaSoEmpresasAtivas() {
        BancoTeste.gravaConfiguracao(BancoTeste.IP);
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner spinner = tela.findViewById(R.id.spinnerEmpresa);
        // Two rather than three, because FECHADA is inactive.
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("MATRIZ", spinner.getAdapter().getItem(0).toString());
        assertEquals("FILIAL", spinner.getAdapter().getItem(1).toString());
        assertEquals(BancoTeste.IP, ((TextView) tela.findViewById(R.id.textIPConfigurado)).getText().toString());
        // The connection succeeded, so startup did not send the user to Configuracoes.
        assertNull(shadowOf(tela).getNextStartedActivity());

        tela.findViewById(R.id.btnConfiguracoes).performClick();
        assertEquals(Configuracoes.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void semServidorAbreConfiguracoes() {
        BancoTeste.gravaConfiguracao("127.0.0.1:1");
        // Nothing listens on port 1, so the connection fails and startup opens Configuracoes on
        // its own, with no click.
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Configuracoes.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void semConfiguracaoAvisaENaoConecta() {
        // With both keys gone, the screen warns twice and never tries the server, so no company
        // adapter is set and no screen is started.
        preferencias().edit().clear().commit();
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Banco não configurado", ShadowToast.getTextOfLatestToast());
        assertNull(((Spinner) tela.findViewById(R.id.spinnerEmpresa)).getAdapter());
        assertNull(shadowOf(tela).getNextStartedActivity());
    }

    @Test
    public void loginValidoAbreMesasComEmpresaEVendedor() {
        BancoTeste.gravaConfiguracao(BancoTeste.IP);
        // Cleared first, so the "7" checked below can come only from this login and not from
        // prepara.
        Parametros.setCodVendedor(null);
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Spinner) tela.findViewById(R.id.spinnerEmpresa)).setSelection(1);
        ((EditText) tela.findViewById(R.id.editUsuario)).setText("joana");
        ((EditText) tela.findViewById(R.id.editSenha)).setText("123");
        tela.findViewById(R.id.btnEntrar).performClick();

        Intent aberta = shadowOf(tela).getNextStartedActivity();
        assertEquals(Mesas.class.getName(), aberta.getComponent().getClassName());
        // Selection 1 is FILIAL, whose code is 2, so the company code follows the chosen spinner
        // item rather than the first one.
        assertEquals(Integer.valueOf(2), Parametros.getCodEmp());
        assertEquals("7", Parametros.getCodVendedor());
    }

    @Test
    public void loginSemEmpresaAtivaAvisaENaoAbreMesas() throws Exception {
        // With every company inactive the spinner is empty, so even valid credentials fail at the
        // company lookup.
        BancoTeste.executa("update Empresa set Inativo = 'S'");
        BancoTeste.gravaConfiguracao(BancoTeste.IP);
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) tela.findViewById(R.id.editUsuario)).setText("joana");
        ((EditText) tela.findViewById(R.id.editSenha)).setText("123");
        tela.findViewById(R.id.btnEntrar).performClick();
        assertEquals("Empresa não encontrada ou sem conexão", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tela).getNextStartedActivity());
    }

    @Test
    public void loginInvalidoAvisaELimpaCampos() {
        BancoTeste.gravaConfiguracao(BancoTeste.IP);
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText usuario = tela.findViewById(R.id.editUsuario);
        EditText senha = tela.findViewById(R.id.editSenha);
        usuario.setText("joana");
        senha.setText("errada");
        tela.findViewById(R.id.btnEntrar).performClick();
        // Idling the main looper runs any posted work before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Usuário ou senha inválido ou sem conexão",
                ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString());
        assertEquals("", usuario.getText().toString());
        assertEquals("", senha.getText().toString());
        assertNull(shadowOf(tela).getNextStartedActivity());
        // Null although prepara set 1, so after a failed login no company code is left in
        // Parametros.
        assertNull(Parametros.getCodEmp());
    }
}

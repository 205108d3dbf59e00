/*
 * Gives the tests their own JDBC access to the test database, apart from the app's Conexao.
 * executa runs one statement and consulta returns rows as text, each on a short-lived connection
 * that try-with-resources closes. prepara has to run before every test because the tables and the
 * static Parametros carry over from test to test; it launches the database script only on its
 * first call in a JVM.
 */
package com.example.consumerapp;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts the database stand-in once (stubs/start-db.sh), empties its tables, points
 * the app's settings at it and resets the static Parametros that the screens share.
 */
final class BancoTeste {
    /**
     * Host and port of the test database; prepara copies it into Parametros so that the app's
     * Conexao reaches the same server.
     */
    static final String IP = "127.0.0.1:54329";
    static final String BANCO = "consumerapp";
    /**
     * Static, so the start script runs once per test JVM rather than once per test or test class.
     */
    private static boolean iniciado;

    private BancoTeste() {}

    static void prepara() throws Exception {
        if (!iniciado) {
            Process p = new ProcessBuilder("bash", "stubs/start-db.sh").inheritIO().start();
            // A non-zero exit throws before iniciado is set, so the next call tries the script
            // again.
            if (p.waitFor() != 0) throw new IllegalStateException("stubs/start-db.sh failed");
            iniciado = true;
        }
        Parametros.setIPServidor(IP);
        Parametros.setBanco(BANCO);
        // restart identity resets serial columns, so rows inserted without a code, such as
        // LoginTest's user, are numbered from 1 again in every test.
        executa("truncate Empresa, Vendedor, Usuario, ParametroDinamico, Parametros_tb, Secao, Produto,"
                + " ProdutoPreco, ComplementoProduto, ComandaC, ComandaD, ServidorImpressao restart identity");
        Parametros.setCodEmp(1);
        Parametros.setCodVendedor("7");
        Parametros.setPdNomeConsumidorComanda("N");
        Parametros.setPdQuantidadeMesas(50);
        Parametros.setPdPercentualGarcom(10f);
        Parametros.setNomeClienteComandadigitado("");
        Parametros.setFinalizouComanda(false);
        Parametros.setPosicaoProdutoComplemento(-1);
        Parametros.listComandaD.clear();
        Parametros.listComplementoComanda.clear();
    }

    /** Saves the server settings as Configuracoes does. */
    static void gravaConfiguracao(String ip) {
        RuntimeEnvironment.getApplication().getSharedPreferences("ArquivoPreferencia", Context.MODE_PRIVATE)
                .edit().putString("IP", ip).putString("Banco", BANCO).commit();
    }

    private static Connection conecta() throws Exception {
        return DriverManager.getConnection("jdbc:postgresql://" + IP + "/" + BANCO, "consumerapp", "consumerapp");
    }

    private static PreparedStatement comando(Connection c, String sql, Object... valores) throws Exception {
        PreparedStatement st = c.prepareStatement(sql);
        // JDBC parameter indexes start at 1, hence i + 1; setObject lets the driver choose the SQL
        // type from each Java value, so an Integer binds as a number and a String as text.
        for (int i = 0; i < valores.length; i++) st.setObject(i + 1, valores[i]);
        return st;
    }

    static void executa(String sql, Object... valores) throws Exception {
        try (Connection c = conecta()) {
            comando(c, sql, valores).execute();
        }
    }

    /** The app's connections still open to the stand-in; a closed one's server process gets a moment to end. */
    static int conexoesAbertas() throws Exception {
        Thread.sleep(300);
        // pg_backend_pid() excludes the connection running this query, so the count covers only
        // other sessions logged in as consumerapp.
        return Integer.parseInt(consulta("select count(*) from pg_stat_activity where usename = 'consumerapp'"
                + " and pid <> pg_backend_pid()").get(0).get(0));
    }

    /** The rows of a query, each column as the driver's text. */
    static List<List<String>> consulta(String sql, Object... valores) throws Exception {
        List<List<String>> linhas = new ArrayList<>();
        try (Connection c = conecta()) {
            ResultSet rs = comando(c, sql, valores).executeQuery();
            while (rs.next()) {
                List<String> linha = new ArrayList<>();
                // Column indexes also start at 1; getString returns the driver's text form, so a
                // count comes back as "3".
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) linha.add(rs.getString(i));
                linhas.add(linha);
            }
        }
        return linhas;
    }
}

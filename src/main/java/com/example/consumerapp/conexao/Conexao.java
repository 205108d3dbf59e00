package com.example.consumerapp.conexao;

import android.os.StrictMode;

import com.example.consumerapp.Parametros;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens a JDBC connection to the restaurant system's database at Parametros' IP (which may carry
 * a port, as in "127.0.0.1:54329") and database name. The screens call it on the UI thread.
 */
public class Conexao {

    private static final String USUARIO = "consumerapp";
    private static final String SENHA = "consumerapp";

    public static Connection conectar() throws ClassNotFoundException, SQLException {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        Class.forName("org.postgresql.Driver");
        // stringtype=unspecified lets the server type the parameters that the screens bind with
        // setString, numbers included.
        String url = "jdbc:postgresql://" + Parametros.getIPServidor() + "/" + Parametros.getBanco()
                + "?stringtype=unspecified";
        return DriverManager.getConnection(url, USUARIO, SENHA);
    }

    /** Closes a connection that conectar() opened, if any; run in finally, so a failed query closes it too. */
    public static void fechar(Connection conn) {
        try {
            if (conn != null) conn.close();
        } catch (SQLException ignored) {
            // nothing is left to release
        }
    }
}

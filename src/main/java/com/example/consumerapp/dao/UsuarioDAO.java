/*
 * Checks a typed user name and password against the Usuario table over a connection from
 * Conexao.conectar and returns the matching row as a Usuario. On a match it also stores the user's
 * seller code in the static Parametros. A ClassNotFoundException or SQLException is printed and
 * logged rather than thrown, so the caller sees only a null result.
 */
package com.example.consumerapp.dao;

import android.util.Log;

import com.example.consumerapp.Parametros;
import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.model.Usuario;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class UsuarioDAO {

    /**
     * Returns the user whose name and password both match, or null when none does or there is no
     * connection. A match also sets Parametros' seller code, which Mesas and ResumoPedido read.
     */
    public Usuario selecionaUsuario(String usuario, String senha) {
        Usuario usu = null;
        Connection conn = null;
        try {
            conn = Conexao.conectar();
            if (conn != null) {
                String sql = "select Codigo, Nome, CodVendedor from Usuario where Nome = ? and Senha = ?";
                PreparedStatement st = conn.prepareStatement(sql);
                st.setString(1, usuario);
                st.setString(2, senha);
                ResultSet rs = st.executeQuery();
                // If several rows share the name and password, each pass overwrites usu and the
                // seller code, so the last row read is the one returned and left in Parametros.
                while (rs.next()) {
                    usu = new Usuario();
                    usu.setCodigo(rs.getInt(1));
                    usu.setNome(rs.getString(2));
                    usu.setCodVendedor(rs.getString(3));
                    Parametros.setCodVendedor(usu.getCodVendedor());
                }
                conn.close();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("Erro de conexao", e.getMessage());
        } catch (SQLException ex) {
            ex.printStackTrace();
            Log.e("Erro de conexao", ex.getMessage());
        } finally {
            Conexao.fechar(conn);
        }
        // Stays null when no row matched or either exception was caught before a row was read.
        return usu;
    }

}

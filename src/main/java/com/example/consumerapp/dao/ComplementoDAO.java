/*
 * Looks up the add-ons offered for a product in two queries: first the product's section code,
 * then every ComplementoProduto row of that section sorted by description, mapped into
 * ComplementoMODEL objects. A connection failure, a null connection or any SQL error makes the
 * method return null, while a section with no add-ons gives an empty list.
 */
package com.example.consumerapp.dao;

import android.util.Log;

import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.model.ComplementoMODEL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ComplementoDAO {

    public List<ComplementoMODEL> selecionaComplemento(String codigoProduto) {
        Connection conn = null;
        try {
            conn = Conexao.conectar();
            if (conn != null) {
                // Stays empty if the product code matches no row, so the second query then filters
                // on an empty section code.
                String codigoSecao = "";
                List<ComplementoMODEL> list;
                String sql;

                list = new ArrayList<>();
                // Busca a seção do produto para listar os complementos dela
                sql = "select CodSecao "
                        + "from Produto "
                        + "where Codigo = ?";
                PreparedStatement stSecao = conn.prepareStatement(sql);
                stSecao.setString(1, codigoProduto);
                ResultSet rsSecao = stSecao.executeQuery();
                // If several rows came back, the last one read would win.
                while (rsSecao.next()) {
                    codigoSecao = rsSecao.getString(1);
                }
                conn.close();

                // The second query runs on a new connection, since the first was closed just
                // above.
                conn = Conexao.conectar();
                sql = "select Codigo, Descricao, PrecoVenda "
                        + "from ComplementoProduto "
                        + "where CodSecao = ?"
                        + " order by Descricao";
                PreparedStatement st = conn.prepareStatement(sql);
                st.setString(1, codigoSecao);
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    ComplementoMODEL prod = new ComplementoMODEL();
                    prod.setCodigo(rs.getInt(1));
                    prod.setDescricao(rs.getString(2));
                    prod.setPrecoVenda(rs.getString(3));
                    list.add(prod);

                }
                conn.close();
                return list;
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
        return null;
    }

}

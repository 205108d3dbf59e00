/*
 * Lists the product sections that hold at least one product flagged for display (BotaoConsumer =
 * 'S'), sorted by description, as SecaoMODEL objects with code, description and the AgregaProduto
 * flag. Returns null when connecting or querying fails.
 */
package com.example.consumerapp.dao;

import android.util.Log;

import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.model.SecaoMODEL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SecaoDAO {

    public List<SecaoMODEL> selecionaSecao() {
        Connection conn = null;
        try {
            conn = Conexao.conectar();
            if (conn != null) {
                List<SecaoMODEL> list;
                String sql;

                list = new ArrayList<>();
                // DISTINCT removes the repeat rows the join yields for each product in a section;
                // a missing AgregaProduto reads as 'N'.
                sql = "select distinct(sec.Descricao) as Descricao, sec.Codigo, isnull(sec.AgregaProduto, 'N') AgregaProduto from produto as prd inner join secao as sec on prd.CodSecao = sec.Codigo where prd.BotaoConsumer = 'S' order by sec.Descricao ";
                Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery(sql);
                while (rs.next()) {
                    SecaoMODEL secao = new SecaoMODEL();
                    // The code is read from column 2 and the description from column 1, matching
                    // the select order rather than the setter order.
                    secao.setCodigo(rs.getInt(2));
                    secao.setSecao(rs.getString(1));
                    secao.setAgregaProduto(rs.getString(3));
                    list.add(secao);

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

/*
 * Fetches the products of one section that are flagged for display (BotaoConsumer = 'S'), joined
 * with their price rows for the current company and sorted by description. Each row becomes a
 * ProdutosMODEL holding code, display description, sale price, unit and cost, with prices kept as
 * the text the driver returns. Returns null if connecting or querying fails and an empty list when
 * nothing matches.
 */
package com.example.consumerapp.dao;

import android.util.Log;

import com.example.consumerapp.Parametros;
import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.model.ProdutosMODEL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProdutosDAO {

    public List<ProdutosMODEL> selecionaProdutos(String codigoSecao) {
        Connection conn = null;
        try {
            conn = Conexao.conectar();
            if (conn != null) {
                List<ProdutosMODEL> list;
                String sql;

                list = new ArrayList<>();
                // The inner join drops any product that has no ProdutoPreco row for the current
                // company, so such a product never appears even when flagged.
                sql = "select prod.Codigo, DescricaoConsumer, PrecoVenda, Unidade, pre.PrecoCusto " +
                        "from Produto prod " +
                        "inner join ProdutoPreco pre on prod.Codigo = pre.CodProduto " +
                        "where CodSecao = ?" +
                        " and pre.CodEmp = ?" +
                        " and prod.BotaoConsumer = 'S' order by Descricao";
                PreparedStatement st = conn.prepareStatement(sql);
                st.setString(1, codigoSecao);
                // Parameter order follows the placeholders: section first, then the company code
                // from Parametros as text.
                st.setString(2, String.valueOf(Parametros.getCodEmp()));
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    ProdutosMODEL prod = new ProdutosMODEL();
                    prod.setCodigo(rs.getInt(1));
                    prod.setDescricao(rs.getString(2));
                    prod.setPrecoVenda(rs.getString(3));
                    prod.setUnidade(rs.getString(4));
                    prod.setCusto(rs.getString(5));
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

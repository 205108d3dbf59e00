/*
 * Reads the items already ordered on one open tab of type 'C' for the current company, joining the
 * tab header ComandaC with its lines ComandaD, and maps them into ResultadoContaMODEL objects for
 * the bill. Returns null when connecting or querying fails and an empty list when the tab number
 * matches no open tab.
 */
package com.example.consumerapp.dao;

import android.util.Log;

import com.example.consumerapp.Parametros;
import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.model.ResultadoContaMODEL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ResultadoContaDAO {

    public List<ResultadoContaMODEL> selecionaProdutosMesa(String nummesa) {
        Connection conn = null;
        try {
            conn = Conexao.conectar();
            if (conn != null) {
                List<ResultadoContaMODEL> list;
                String sql;

                list = new ArrayList<>();

                sql = "select CodProduto, NomeProduto, ObservacaoItem, PrecoVenda, " +
                        "sum(PrecoTotal) as PrecoTotal, sum(Quantidade) as Quantidade, NumeroComanda, d.Complemento from ComandaD d " +
                        "inner join ComandaC c on c.Codigo = d.CodComandaC " +
                        "where NumeroComanda = ?" + " and Tipo = 'C'  " +
                        "and c.CodEmp = ?" +
                        " and Situacao = 'O' " +
                        "group by CodProduto, NomeProduto, ObservacaoItem, PrecoVenda, PrecoTotal, Quantidade, NumeroComanda, d.Complemento";

                PreparedStatement st = conn.prepareStatement(sql);
                // The tab number is bound as given, so it must match NumeroComanda as stored; the
                // company code comes from Parametros.
                st.setString(1, nummesa);
                st.setString(2, String.valueOf(Parametros.getCodEmp()));
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    ResultadoContaMODEL prod = new ResultadoContaMODEL();
                    prod.setCodigo(rs.getInt(1));
                    prod.setDescricao(rs.getString(2));
                    // Column 4, the unit sale price, goes to PrecoUnitario, while the summed line
                    // total in column 5 goes to PrecoVenda, so callers reading PrecoVenda get the
                    // total, not the unit price.
                    prod.setPrecoUnitario(rs.getString(4));
                    prod.setPrecoVenda(rs.getString(5));
                    // Quantity is kept as the text form of the summed value.
                    prod.setQuantidade(rs.getString(6));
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

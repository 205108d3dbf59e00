/*
 * Lists the open tabs of type 'C' for the current company, ordered by tab number, as MesasMODEL
 * objects ready for display. Each row is marked occupied with a constant 'O', its total is turned
 * into Brazilian currency text, and a missing PediuConta falls back to 'N'. The method returns
 * null on connection or SQL failure and an empty list when no tab is open.
 */
package com.example.consumerapp.dao;

import android.util.Log;

import com.example.consumerapp.Parametros;
import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.model.MesasMODEL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MesasDAO {

    public List<MesasMODEL> selecionaMesas() {
        Connection conn = null;
        try {
            conn = Conexao.conectar();
            if (conn != null) {
                List<MesasMODEL> list;
                String sql;

                list = new ArrayList<>();
                sql = "select Codigo, NumeroComanda, 'O' Ocupado, NomeComanda, Total, isnull(PediuConta, 'N') PediuConta "
                        + "from ComandaC "
                        + "where Tipo = 'C' and Situacao = 'O' "
                        + "and CodEmp = ?" +
                        " order by NumeroComanda";
                PreparedStatement st = conn.prepareStatement(sql);
                // The company code comes from Parametros and is bound as text.
                st.setString(1, String.valueOf(Parametros.getCodEmp()));
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    MesasMODEL mesa = new MesasMODEL();
                    mesa.setCodigoComandaC(rs.getInt(1));
                    mesa.setDescricaoMesa(rs.getString(2));
                    mesa.setOcupada(rs.getString(3));
                    mesa.setNomeComanda(rs.getString(4));

                    // The total arrives as text and is parsed before formatting; a null Total
                    // makes parseDouble throw NullPointerException, which neither catch below
                    // handles.
                    Double totalcomanda = Double.parseDouble(rs.getString(5));
                    // Formata o preço para o padrão brasileiro
                    Locale locale = new Locale("pt", "BR");
                    // For example, 12.5 becomes R$ 12,50, with a comma for decimals and dots for
                    // thousands.
                    String valorString = NumberFormat.getCurrencyInstance(locale).format((totalcomanda));

                    mesa.setTotalComanda(valorString);
                    mesa.setPediuConta(rs.getString(6));
                    list.add(mesa);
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

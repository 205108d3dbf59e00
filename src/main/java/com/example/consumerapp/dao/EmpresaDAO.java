/*
 * Loads the companies not marked inactive, as code and short name, into EmpresaMODEL objects using
 * one unparameterised query. It returns null when the connection cannot be made or a query fails,
 * and an empty list when no company is active.
 */
package com.example.consumerapp.dao;

import android.util.Log;

import com.example.consumerapp.conexao.Conexao;
import com.example.consumerapp.model.EmpresaMODEL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class EmpresaDAO {

    public List<EmpresaMODEL> selecionaEmpresa() {
        Connection conn = null;
        try {
            conn = Conexao.conectar();
            if (conn != null) {
                List<EmpresaMODEL> list;
                String sql;

                list = new ArrayList<>();
                sql = "select Codigo, NomeReduzido "
                        + "from Empresa "
                        + "where Inativo = 'N'";
                // A plain Statement is enough here because the query takes no input values.
                Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery(sql);
                while (rs.next()) {
                    EmpresaMODEL empresa = new EmpresaMODEL();
                    empresa.setCodigoEmpresa(rs.getInt(1));
                    empresa.setNomeEmpresa(rs.getString(2));
                    list.add(empresa);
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

package com.example.consumerapp.model;

/**
 * The user that logged in; UsuarioDAO fills it from the Usuario table.
 */
public class Usuario {
    private Integer codigo;
    private String nome;
    private String codVendedor;

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCodVendedor() {
        return codVendedor;
    }

    public void setCodVendedor(String codVendedor) {
        this.codVendedor = codVendedor;
    }
}

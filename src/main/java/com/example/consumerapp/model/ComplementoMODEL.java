/*
 * Holds one product complement: an Integer code, a description and a sale price kept as text, with
 * plain getters and setters that neither parse nor check anything.
 */
package com.example.consumerapp.model;

public class ComplementoMODEL {
    private Integer codigo;
    private String descricao;
    private String precoVenda;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getPrecoVenda() {
        return precoVenda;
    }

    public void setPrecoVenda(String precoVenda) {
        this.precoVenda = precoVenda;
    }
}

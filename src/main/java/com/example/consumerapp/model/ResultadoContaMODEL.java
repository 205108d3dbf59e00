/*
 * Stores one bill line's code, description, quantity and prices. Everything but the code is text.
 * No getter exposes the code, so it can be written but never read back through this type.
 */
package com.example.consumerapp.model;

/**
 * One bill line. precoVenda holds the line total, precoUnitario the unit price.
 */
public class ResultadoContaMODEL {
    private Integer codigo;
    private String descricao;
    /**
     * Text like the prices, so no line total is derived here from quantity times unit price; each
     * amount is set on its own.
     */
    private String quantidade;
    private String precoUnitario;
    private String precoVenda;

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(String quantidade) {
        this.quantidade = quantidade;
    }

    public String getPrecoUnitario() {
        return precoUnitario;
    }

    public void setPrecoUnitario(String precoUnitario) {
        this.precoUnitario = precoUnitario;
    }

    public String getPrecoVenda() {
        return precoVenda;
    }

    public void setPrecoVenda(String precoVenda) {
        this.precoVenda = precoVenda;
    }
}

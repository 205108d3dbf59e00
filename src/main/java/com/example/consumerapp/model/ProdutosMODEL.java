/*
 * Holds one product: an Integer code, a description, a unit, and a sale price and cost both kept
 * as text. The getters and setters only store and return values.
 */
package com.example.consumerapp.model;

public class ProdutosMODEL {
    private Integer codigo;
    private String descricao;
    /**
     * Text rather than a number, so summing prices means parsing each one first.
     */
    private String precoVenda;
    private String unidade;
    private String custo;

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

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public String getCusto() {
        return custo;
    }

    public void setCusto(String custo) {
        this.custo = custo;
    }
}

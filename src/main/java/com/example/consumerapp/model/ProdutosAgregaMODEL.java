/*
 * Unlike ComandaDMODEL's text fields, quantity and values here are Float, so arithmetic on a share
 * needs no parsing. The accessors only store and return; nothing keeps valorTotal equal to
 * quantidade times valorUnitario.
 */
package com.example.consumerapp.model;

/**
 * One share of a split item: AgregarProduto gives each of n products the quantity 1/n.
 */
public class ProdutosAgregaMODEL {
    private String codigoProduto;
    private String descricaoProduto;
    private Float valorUnitario;
    /**
     * Float keeps about seven significant digits, so a share of 1/3 is stored as 0.33333334, and
     * three such shares add up to slightly more than 1.
     */
    private Float quantidade;
    /**
     * Set by the caller; for a share of 1/3 at a unit value of 30.0 the product is 10.0, give or
     * take Float rounding.
     */
    private Float valorTotal;
    private String unidade;
    /**
     * Cost stays text even though the other amounts are Float.
     */
    private String custo;

    public String getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(String codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    public String getDescricaoProduto() {
        return descricaoProduto;
    }

    public void setDescricaoProduto(String descricaoProduto) {
        this.descricaoProduto = descricaoProduto;
    }

    public Float getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Float valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Float getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Float quantidade) {
        this.quantidade = quantidade;
    }

    public Float getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Float valorTotal) {
        this.valorTotal = valorTotal;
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

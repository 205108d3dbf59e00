/*
 * Holds one complement entry as a mutable bean: each field is read and written only through its
 * getter and setter, with no checks or defaults.
 */
package com.example.consumerapp.model;

public class ComplementoComandaMODEL {
    /**
     * Integer rather than int, so it reads back as null until set, and unboxing it then throws
     * NullPointerException.
     */
    private Integer codigoComplemento;
    private String descricaoComplemento;
    /**
     * Unit price, quantity and total are plain text; nothing here parses them or checks that the
     * total equals unit price times quantity.
     */
    private String precoUnitarioComplemento;
    private String quantidadeComplemento;
    private String precoTotalComplemento;

    public Integer getCodigoComplemento() {
        return codigoComplemento;
    }

    public void setCodigoComplemento(Integer codigoComplemento) {
        this.codigoComplemento = codigoComplemento;
    }

    public String getDescricaoComplemento() {
        return descricaoComplemento;
    }

    public void setDescricaoComplemento(String descricaoComplemento) {
        this.descricaoComplemento = descricaoComplemento;
    }

    public String getPrecoUnitarioComplemento() {
        return precoUnitarioComplemento;
    }

    public void setPrecoUnitarioComplemento(String precoUnitarioComplemento) {
        this.precoUnitarioComplemento = precoUnitarioComplemento;
    }

    public String getQuantidadeComplemento() {
        return quantidadeComplemento;
    }

    public void setQuantidadeComplemento(String quantidadeComplemento) {
        this.quantidadeComplemento = quantidadeComplemento;
    }

    public String getPrecoTotalComplemento() {
        return precoTotalComplemento;
    }

    public void setPrecoTotalComplemento(String precoTotalComplemento) {
        this.precoTotalComplemento = precoTotalComplemento;
    }
}

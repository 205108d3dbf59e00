/*
 * Holds one menu section: its Integer code, its name and an agregaProduto flag. The Secao screen
 * passes the flag on as the agregaProduto extra; it is "S" for the Pizzas section in the tests.
 */
package com.example.consumerapp.model;

public class SecaoMODEL {
    private Integer codigo;
    private String secao;
    private String agregaProduto;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getSecao() {
        return secao;
    }

    public void setSecao(String secao) {
        this.secao = secao;
    }

    public String getAgregaProduto() {
        return agregaProduto;
    }

    public void setAgregaProduto(String agregaProduto) {
        this.agregaProduto = agregaProduto;
    }
}

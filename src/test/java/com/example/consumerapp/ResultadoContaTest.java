/*
 * Opens the bill screen for a table under Robolectric and checks the rows it lists, the total it
 * shows and what pressing print writes. setUp creates three comandas for table 7 that differ in
 * status and company. Each test therefore sees only the one open for the current company, or none
 * for another table.
 */
package com.example.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/** The bill and its print request. */
@RunWith(RobolectricTestRunner.class)
public class ResultadoContaTest {

    @Before
    public void setUp() throws Exception {
        BancoTeste.prepara();
        // These get Codigo 1, 2 and 3 in insertion order, as the items' CodComandaC values assume.
        // Comanda 1 is open for company 1 with total 96.8, comanda 2 is closed ('F'), and comanda
        // 3 is open for company 2.
        BancoTeste.executa("insert into ComandaC (NumeroComanda, Situacao, CodEmp, Tipo, SubTotal, Taxa, Total) values"
                + " (7, 'O', 1, 'C', 88, 8.8, 96.8), (7, 'F', 1, 'C', 5, 0, 5), (7, 'O', 2, 'C', 5, 0, 5)");
        String item = "insert into ComandaD (CodComandaC, CodProduto, NomeProduto, Quantidade, PrecoVenda, PrecoTotal,"
                + " ObservacaoItem, Complemento) values (?, ?, ?, ?, ?, ?, '', '')";
        // Comanda 1 holds Calabresa twice at 40 and one Suco at 8. The items of comandas 2 and 3
        // must stay off the company 1 bill.
        BancoTeste.executa(item, 1, 12, "Calabresa", 1, 40, 40);
        BancoTeste.executa(item, 1, 12, "Calabresa", 1, 40, 40);
        BancoTeste.executa(item, 1, 10, "Suco", 1, 8, 8);
        BancoTeste.executa(item, 2, 10, "Suco fechado", 1, 5, 5);
        BancoTeste.executa(item, 3, 10, "Suco outra empresa", 1, 5, 5);
    }

    private static ResultadoConta abre(String mesa) {
        return Robolectric.buildActivity(ResultadoConta.class, new Intent().putExtra("mesa", mesa)).setup().get();
    }

    @Test
    public void contaListaItensEImprime() throws Exception {
        ResultadoConta tela = abre("7");
        RecyclerView lista = tela.findViewById(R.id.recyResultado);
        // A TreeMap keyed by description makes the check independent of row order.
        Map<String, String> linhas = new TreeMap<>();
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            linhas.put(Telas.texto(lista, i, R.id.textDescProdutoAdapterResultado),
                    Telas.texto(lista, i, R.id.textQuantidadeAdapterResultado) + " "
                            + Telas.texto(lista, i, R.id.textPrecoUnitarioAdapterResultado) + " "
                            + Telas.texto(lista, i, R.id.textPrecoTotalAdapterResultado));
        }
        // The two Calabresa items show as a single row of 2.00 × R$ 40,00 = R$ 80,00.
        assertEquals("{Calabresa=2.00 X R$ 40,00 R$ 80,00, Suco=1.00 X R$ 8,00 R$ 8,00}", linhas.toString());
        // The total is ComandaC.Total, 96.80: the items' 88 plus the 8.8 charge.
        assertEquals("R$ 96,80", Telas.texto(tela, R.id.textTotalDetalhamento));

        tela.findViewById(R.id.btnImprimirContaDetalhamento).performClick();
        assertEquals("Conta enviada para impressora!", ShadowToast.getTextOfLatestToast());
        assertTrue(tela.isFinishing());
        assertTrue(Parametros.getFinalizouComanda());
        // Printing marks only comanda 1 with PediuConta 'S' and queues one CONTA row with an empty
        // sequence, company 1 and table 7.
        assertEquals(Arrays.asList(Arrays.asList("1", "S")),
                BancoTeste.consulta("select Codigo, PediuConta from ComandaC where PediuConta is not null"));
        assertEquals(Arrays.asList(Arrays.asList("1", "CONTA", "", "1", "7")),
                BancoTeste.consulta("select CodComandaC, Tipo, Sequencia, CodEmp, NumeroComanda from ServidorImpressao"));
    }

    @Test
    public void contaDeOutraEmpresaVaiParaAFilaDela() throws Exception {
        // With company 2 the bill uses comanda 3, and the print row carries CodEmp 2.
        Parametros.setCodEmp(2);
        abre("7").findViewById(R.id.btnImprimirContaDetalhamento).performClick();
        assertEquals(Arrays.asList(Arrays.asList("3", "CONTA", "2")),
                BancoTeste.consulta("select CodComandaC, Tipo, CodEmp from ServidorImpressao"));
    }

    @Test
    public void semComandaAbertaNaoImprime() throws Exception {
        // Table 8 has no comanda, so the list is empty and the total shows R$ 0,00. Pressing print
        // shows the already-finished toast, closes the screen and queues nothing.
        ResultadoConta tela = abre("8");
        assertEquals(0, ((RecyclerView) tela.findViewById(R.id.recyResultado)).getAdapter().getItemCount());
        assertEquals("R$ 0,00", Telas.texto(tela, R.id.textTotalDetalhamento));
        tela.findViewById(R.id.btnImprimirContaDetalhamento).performClick();
        assertEquals("Comanda já finalizada!", ShadowToast.getTextOfLatestToast());
        assertTrue(tela.isFinishing());
        assertTrue(BancoTeste.consulta("select 1 from ServidorImpressao").isEmpty());
    }
}

/*
 * Checks, under Robolectric, the screens that review an order, add complements to a line and send
 * the order. Lines go straight into Parametros.listComandaD, rows are touched and dialogs answered
 * through Telas, and then the tests read the screen text, the shared Parametros state and the rows
 * written to ComandaC, ComandaD and ServidorImpressao. setUp loads two products and three
 * complements before each test. ResumoPedido and Complemento are opened only after the lines they
 * read are in place.
 */
package com.example.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.consumerapp.model.ComandaDMODEL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Order summary, complements and sending the order. */
@RunWith(RobolectricTestRunner.class)
public class PedidoTest {

    @Before
    public void setUp() throws Exception {
        BancoTeste.prepara();
        // Calabresa (12) carries section 1 and Suco (10) section 2, the value the product lists
        // filter on.
        BancoTeste.executa("insert into Produto values (12, 'Pizza calabresa', 'Calabresa', 'UN', 1, 'S'),"
                + " (10, 'Suco', 'Suco', 'UN', 2, 'S')");
        // Borda (1.5) and Bacon (2.0) carry 1 in the last column, like Calabresa, while Gelo (0.5)
        // carries 2. So the complement screen for product 12 lists two rows, Bacon first, and Gelo
        // never appears.
        BancoTeste.executa("insert into ComplementoProduto values (1, 'Borda', 1.5, 1), (2, 'Bacon', 2.0, 1), (3, 'Gelo', 0.5, 2)");
        // The sent order must store this as ComandaC.NomeComanda, as
        // enviarPedidoCriaComandaEDepoisAcrescenta checks.
        Parametros.setNomeClienteComandadigitado("Carla");
    }

    /** An order line as Produtos makes it. */
    private static void adiciona(String codigo, String descricao, String quantidade, String preco, String complemento) {
        ComandaDMODEL item = new ComandaDMODEL();
        item.setCodigoProduto(codigo);
        item.setDescricaoProduto(descricao);
        item.setQuantidadeProduto(quantidade);
        item.setPrecoUnitarioProduto(preco);
        // The total is the float product written with String.valueOf, so 2 × 10.0 gives "20.0".
        // Quantity and price must parse as numbers, or Float.parseFloat throws
        // NumberFormatException.
        item.setPrecoTotalProduto(String.valueOf(Float.parseFloat(quantidade) * Float.parseFloat(preco)));
        item.setUnidade("UN");
        item.setCusto("3.0");
        item.setComplementoProduto(complemento);
        item.setObservacaoItem("");
        Parametros.listComandaD.add(item);
    }

    private static ResumoPedido abreResumo() {
        // Table "7" goes in as the mesa extra; the summary shows it, and sending stores it as
        // NumeroComanda 7.
        return Robolectric.buildActivity(ResumoPedido.class, new Intent().putExtra("mesa", "7")).setup().get();
    }

    @Test
    public void resumoMostraItensETotaisEExcluiComConfirmacao() {
        // Calabresa 2 × 10.0 = 20 and Suco 1 × 8.0 = 8 give a quantity total of 3.0, a unit-price
        // total of 10 + 8 = R$ 18,00 and a grand total of R$ 28,00.
        adiciona("12", "Calabresa", "2", "10.0", "(1 X)Borda | ");
        adiciona("10", "Suco", "1", "8.0", "");
        ResumoPedido tela = abreResumo();
        RecyclerView lista = tela.findViewById(R.id.recyResumoPedido);
        assertEquals("7", Telas.texto(tela, R.id.textMesaResumo));
        assertEquals("Calabresa", Telas.texto(lista, 0, R.id.textDescricaoComplementoRescumo));
        assertEquals("2 X ", Telas.texto(lista, 0, R.id.textQuantidadeResumo));
        assertEquals("R$ 20,00", Telas.texto(lista, 0, R.id.textValorTotalResumo));
        assertEquals("(1 X)Borda | ", Telas.texto(lista, 0, R.id.textDescResComple));
        assertEquals("3.0", Telas.texto(tela, R.id.textTotalQuantidadeResumo));
        assertEquals("R$ 18,00", Telas.texto(tela, R.id.textTotalUnitarioResumo));
        assertEquals("R$ 28,00", Telas.texto(tela, R.id.textTotalResumo));

        // A long press on the Calabresa row, confirmed with the positive button, removes that line
        // from listComandaD. The total drops to R$ 8,00 and one row is left.
        Telas.toca(lista, 0, true);
        Telas.responde(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Parametros.listComandaD.size());
        assertEquals("Suco", Parametros.listComandaD.get(0).getDescricaoProduto());
        assertEquals("R$ 8,00", Telas.texto(tela, R.id.textTotalResumo));
        assertEquals(1, ((RecyclerView) tela.findViewById(R.id.recyResumoPedido)).getAdapter().getItemCount());

        // A plain tap on the row now at 0, Suco, opens Complemento for product "10" and records
        // position 0 in Parametros.
        Telas.toca((RecyclerView) tela.findViewById(R.id.recyResumoPedido), 0);
        Intent aberta = shadowOf(tela).getNextStartedActivity();
        assertEquals(Complemento.class.getName(), aberta.getComponent().getClassName());
        assertEquals("10", aberta.getStringExtra("codigoProduto"));
        assertEquals(Integer.valueOf(0), Parametros.getPosicaoProdutoComplemento());
    }

    private static Complemento abreComplemento() {
        // Complemento edits the line at this position of listComandaD; each test that opens it has
        // added exactly one line.
        Parametros.setPosicaoProdutoComplemento(0);
        Intent intent = new Intent().putExtra("codigoProduto", "12");
        return Robolectric.buildActivity(Complemento.class, intent).setup().get();
    }

    @Test
    public void complementosDaSecaoEntramNoPrecoENoTexto() throws Exception {
        // The line already carries an Azeite complement, which is not in ComplementoProduto, so
        // new choices must be appended after existing text.
        adiciona("12", "Calabresa", "2", "10.0", "(1 X)Azeite | ");
        // The connection count is compared before and after opening, so loading the complement
        // list must leave no connection open.
        int abertas = BancoTeste.conexoesAbertas();
        Complemento tela = abreComplemento();
        assertEquals(abertas, BancoTeste.conexoesAbertas());
        RecyclerView lista = tela.findViewById(R.id.recyComplemento);
        assertEquals(2, lista.getAdapter().getItemCount());
        assertEquals("Bacon", Telas.texto(lista, 0, R.id.textDescricaoComplementoRescumo));
        // Borda (row 1, 1.5) with quantity 2 adds 3.0 to the unit price, then Bacon (row 0, 2.0)
        // with quantity 1 adds 2.0.
        Telas.toca(lista, 1);
        Telas.responde("2", DialogInterface.BUTTON_POSITIVE);
        Telas.toca(lista, 0);
        Telas.responde("1", DialogInterface.BUTTON_POSITIVE);
        ((EditText) tela.findViewById(R.id.editObsItemComplemento)).setText("sem cebola");
        tela.findViewById(R.id.btnFinalizarComplemento).performClick();

        ComandaDMODEL item = Parametros.listComandaD.get(0);
        // The unit price is 10 + 3 + 2 = 15.00 and the line total 2 × 15 = 30.00. The text lists
        // Borda before Bacon because that is the order they were chosen.
        assertEquals("15.00", item.getPrecoUnitarioProduto());
        assertEquals("30.00", item.getPrecoTotalProduto());
        assertEquals("(1 X)Azeite | (2 X)Borda | (1 X)Bacon | ", item.getComplementoProduto());
        assertEquals("sem cebola", item.getObservacaoItem());
        assertTrue(tela.isFinishing());
    }

    @Test
    public void quantidadeDeComplementoInvalidaNaoAdiciona() {
        adiciona("12", "Calabresa", "1", "10.0", "");
        Complemento tela = abreComplemento();
        Telas.toca((RecyclerView) tela.findViewById(R.id.recyComplemento), 0);
        // A comma decimal such as "1,5" is refused with a toast, and nothing is put in
        // listComplementoComanda.
        Telas.responde("1,5", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Quantidade inválida", ShadowToast.getTextOfLatestToast());
        assertTrue(Parametros.listComplementoComanda.isEmpty());
    }

    @Test
    public void complementoSemEscolhaMantemTextoEPreco() {
        // Closing with no complement chosen must return the price "13.0" and the complement text
        // unchanged, and must keep the observation that was loaded into the field.
        adiciona("12", "Calabresa", "1", "13.0", "(2 X)Borda | ");
        Parametros.listComandaD.get(0).setObservacaoItem("bem assada");
        Complemento tela = abreComplemento();
        assertEquals("bem assada", ((EditText) tela.findViewById(R.id.editObsItemComplemento)).getText().toString());
        tela.findViewById(R.id.btnFinalizarComplemento).performClick();

        ComandaDMODEL item = Parametros.listComandaD.get(0);
        assertEquals("(2 X)Borda | ", item.getComplementoProduto());
        assertEquals("13.0", item.getPrecoUnitarioProduto());
        assertEquals("bem assada", item.getObservacaoItem());
    }

    @Test
    public void enviarPedidoCriaComandaEDepoisAcrescenta() throws Exception {
        // Table 7 has no comanda yet, so one ComandaC row is created with subtotal 28.00, a charge
        // of 2.80 (10% of it) and total 30.80. Both lines become ComandaD items 1 and 2 of
        // sequence 1, with quantities written to four decimals.
        adiciona("12", "Calabresa", "2", "10.0", "(1 X)Borda | ");
        adiciona("10", "Suco", "1", "8.0", "");
        ResumoPedido tela = abreResumo();
        tela.findViewById(R.id.btnFinalizarComanda).performClick();
        assertEquals("Pedido finalizado com sucesso!", ShadowToast.getTextOfLatestToast());
        assertTrue(tela.isFinishing());
        assertTrue(Parametros.getFinalizouComanda());
        assertEquals(Arrays.asList(Arrays.asList("7", "O", "C", "28.00", "2.80", "30.80", "Carla", "7", "1")),
                BancoTeste.consulta("select NumeroComanda, Situacao, Tipo, SubTotal, Taxa, Total, NomeComanda, CodVendedor,"
                        + " Sequencia from ComandaC"));
        assertEquals(Arrays.asList(Arrays.asList("12", "1", "1", "2.0000", "20.00", "(1 X)Borda | "),
                        Arrays.asList("10", "2", "1", "1.0000", "8.00", "")),
                BancoTeste.consulta("select CodProduto, Iten, Sequencia, Quantidade, PrecoTotal, Complemento from ComandaD order by Iten"));

        // The second send to the same table sends Suco 2 × 6.0 = 12. The open comanda is updated
        // in place to subtotal 28 + 12 = 40.00, charge 4.00, total 44.00 and sequence 2, with no
        // second ComandaC row.
        Parametros.listComandaD.clear();
        adiciona("10", "Suco", "2", "6.0", "");
        abreResumo().findViewById(R.id.btnFinalizarComanda).performClick();
        assertEquals(Arrays.asList(Arrays.asList("40.00", "4.00", "44.00", "2")),
                BancoTeste.consulta("select SubTotal, Taxa, Total, Sequencia from ComandaC"));
        // The new item continues the numbering at Iten 3 and carries sequence 2.
        assertEquals(Arrays.asList("10", "3", "2"),
                BancoTeste.consulta("select CodProduto, Iten, Sequencia from ComandaD order by Iten").get(2));
        // Each send queues one COMANDA print row for comanda 1 and table 7, tagged with that
        // send's sequence: 1, then 2.
        List<List<String>> impressao = BancoTeste.consulta("select CodComandaC, Tipo, Sequencia, NumeroComanda from ServidorImpressao order by Codigo");
        assertEquals(Arrays.asList(Arrays.asList("1", "COMANDA", "1", "7"), Arrays.asList("1", "COMANDA", "2", "7")), impressao);
    }

    @Test
    public void quantidadeFracionadaGravaCentavosExatos() throws Exception {
        // Suco gets price 2.35 and is added through the section 2 product screen with quantity
        // 1.5. So 1.5 × 2.35 = 3.525 must be stored as 3.53, both as the item total and as the
        // comanda subtotal.
        BancoTeste.executa("insert into ProdutoPreco values (10, 1, 2.35, 1)");
        Intent secao = new Intent().putExtra("codigoSecao", "2").putExtra("agregaProduto", "N");
        Produtos produtos = Robolectric.buildActivity(Produtos.class, secao).setup().get();
        Telas.toca((RecyclerView) produtos.findViewById(R.id.recycleProdutos), 0);
        Telas.responde("1.5", DialogInterface.BUTTON_POSITIVE);
        abreResumo().findViewById(R.id.btnFinalizarComanda).performClick();
        assertEquals(Arrays.asList(Arrays.asList("3.53", "3.53")),
                BancoTeste.consulta("select d.PrecoTotal, c.SubTotal from ComandaD d join ComandaC c on c.Codigo = d.CodComandaC"));
    }

    @Test
    public void pedidoDeOutraEmpresaGravaComandaDela() throws Exception {
        // With company 2 set, the created comanda and its item carry CodEmp 2, and the comanda
        // still starts at Codigo 1 and sequence 1.
        Parametros.setCodEmp(2);
        adiciona("10", "Suco", "1", "8.0", "");
        abreResumo().findViewById(R.id.btnFinalizarComanda).performClick();
        assertEquals(Arrays.asList(Arrays.asList("1", "2", "1")), BancoTeste.consulta("select Codigo, CodEmp, Sequencia from ComandaC"));
        assertEquals(Arrays.asList(Arrays.asList("1", "2")), BancoTeste.consulta("select CodComandaC, CodEmp from ComandaD"));
    }

    @Test
    public void falhaAoGravarItensAvisaENaoFecha() throws Exception {
        adiciona("10", "Suco", "1", "8.0", "");
        // The 30-character phrase repeated eight times makes a 240-character observation, longer
        // than the 200 the column allows, so writing the items fails.
        Parametros.listComandaD.get(0).setObservacaoItem("sem gelo, com limão e canudo; ".repeat(8));
        int abertas = BancoTeste.conexoesAbertas();
        ResumoPedido tela = abreResumo();
        tela.findViewById(R.id.btnFinalizarComanda).performClick();
        // The database error text reaches the toast, the screen stays open, the finished flag
        // stays false, and the connection count returns to its value from before opening.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("character varying(200)"));
        assertFalse(tela.isFinishing());
        assertFalse(Parametros.getFinalizouComanda());
        assertEquals(abertas, BancoTeste.conexoesAbertas());
    }

    @Test
    public void pedidoVazioNaoGravaNada() throws Exception {
        // No lines were added, so sending only shows a toast and writes neither a ComandaC nor a
        // ServidorImpressao row.
        ResumoPedido tela = abreResumo();
        tela.findViewById(R.id.btnFinalizarComanda).performClick();
        assertEquals("Não foi encontrado produtos para finalizar!", ShadowToast.getTextOfLatestToast());
        assertTrue(BancoTeste.consulta("select 1 from ComandaC union all select 1 from ServidorImpressao").isEmpty());
    }
}

-- Stand-in for the restaurant system's SQL Server database, in PostgreSQL: only the tables and
-- columns that the app's SQL names, typed so that its T-SQL runs unchanged, plus two T-SQL shims.
-- Unquoted names, so PostgreSQL folds them and the app's mixed-case SQL finds them.

create or replace function isnull(anyelement, anyelement) returns anyelement
    language sql immutable as 'select coalesce($1, $2)';
create or replace function getdate() returns timestamp
    language sql stable as 'select localtimestamp';

create table if not exists Empresa (Codigo integer primary key, NomeReduzido varchar(60), Inativo varchar(1));
create table if not exists Vendedor (Codigo integer primary key, Nome varchar(60));
create table if not exists Usuario (Codigo serial primary key, Nome varchar(60), Senha varchar(60), CodVendedor integer);
-- Valor is an integer: isnull(Valor, 0) then needs no other overload.
create table if not exists ParametroDinamico (CodEmp integer, Parametro varchar(60), Valor integer);
create table if not exists Parametros_tb (NomeConsumidorComanda varchar(1));
create table if not exists Secao (Codigo integer primary key, Descricao varchar(60), AgregaProduto varchar(1));
create table if not exists Produto (Codigo integer primary key, Descricao varchar(80), DescricaoConsumer varchar(80),
    Unidade varchar(6), CodSecao integer, BotaoConsumer varchar(1));
create table if not exists ProdutoPreco (CodProduto integer, CodEmp integer, PrecoVenda numeric(18,2), PrecoCusto numeric(18,2));
create table if not exists ComplementoProduto (Codigo integer primary key, Descricao varchar(80), PrecoVenda numeric(18,2), CodSecao integer);
create table if not exists ComandaC (Codigo serial primary key, NumeroComanda integer, Situacao varchar(1), Data timestamp,
    CodEmp integer, Tipo varchar(1), Finalizado varchar(1), DataHoraCriacao timestamp, Sequencia integer,
    SubTotal numeric(18,2), Taxa numeric(18,2), Total numeric(18,2), Desconto numeric(18,2), Usuario varchar(60),
    UsuarioUltimaGravacao varchar(60), NomeComanda varchar(80), CodVendedor integer, PediuConta varchar(1));
create table if not exists ComandaD (CodComandaC integer, CodProduto integer, NomeProduto varchar(80), Quantidade numeric(18,4),
    PrecoVenda numeric(18,2), Unidade varchar(6), Iten integer, CodEmp integer, PrecoTotal numeric(18,2),
    PrecoCusto numeric(18,2), Sequencia integer, Promocao varchar(1), ObservacaoItem varchar(200),
    DataHoraLancamento timestamp, Complemento varchar(400), CodVendedor integer);
-- Sequencia is text: the bill's print request stores '' there, which SQL Server reads as 0.
create table if not exists ServidorImpressao (Codigo serial primary key, CodComandaC integer, Tipo varchar(10),
    Impressora varchar(30), Sequencia varchar(10), CodEmp integer, Observacao varchar(200), NumeroComanda integer);

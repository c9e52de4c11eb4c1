/*
 * Holds shared string keys and one integer code. Several keys name the SharedPreferences entries
 * that GlobalsClubeCerto reads and writes, so changing a value leaves data already stored under
 * the old key unreachable.
 */
package br.com.norvolin.moduloclubecerto.util;

public class Constants {
    public static String REGISTROS_USUARIO = "RegistrosUsuarioClubeCerto";
    public static String CONFIGURACAO_MODULO_CLUBE_CERTO = "DadosConfiguracaoClubeCerto";
    public static String LOGADO = "LOGADO";
    public static String EMPRESA_SELECIONADA_LOGIN = "EmpresaSelecionadaLoginClubeCerto";
    public static String ESTADO_SELECIONADO="EstadoSelecionado";
    public static String CIDADE_SELECIONADA="CidadeSelecionada";
    public static String CATEGORIA_SELECIONADA="CategoriaSelecionada";
    /**
     * The value "Categoria" differs from CATEGORIA_SELECIONADA's "CategoriaSelecionada", so the
     * two keys never collide.
     */
    public static String CATEGORIAS_SELECIONADAS="Categoria";
    public static String PAVRAVRA_CHAVE="PalavraChave";
    public static int RESULT_CATEGORIA=25;
    public static String JSON_CATEGORIAS="JsonRetornoCategorias";
    public static String DETALHES_ESTABELECIMENTO="DetalhesEstabelecimento";
    public static String DATA_ULTIMA_ATUALIZACAO="DataUltimaAtualizacaoCategorias";
}

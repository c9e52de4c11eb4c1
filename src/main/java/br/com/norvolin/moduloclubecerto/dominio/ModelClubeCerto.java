package br.com.norvolin.moduloclubecerto.dominio;

/**
 * An item of the filter screen's category list.
 */
public class ModelClubeCerto {
}

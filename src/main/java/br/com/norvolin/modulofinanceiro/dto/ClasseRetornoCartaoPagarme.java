package br.com.norvolin.modulofinanceiro.dto;

/**
 * Reply of the card gateway; the card screen declares it but reads none of its data.
 */
public class ClasseRetornoCartaoPagarme {
}

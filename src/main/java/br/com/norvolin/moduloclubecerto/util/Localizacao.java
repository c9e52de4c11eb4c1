/*
 * Declares an empty class with no fields, no methods and only the default constructor.
 */
package br.com.norvolin.moduloclubecerto.util;

public class Localizacao {
}

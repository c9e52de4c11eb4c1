package br.com.norvolin.genericos.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the method that receives an event posted on BusProvider; kept at runtime so the bus finds
 * it through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Retorno {
}

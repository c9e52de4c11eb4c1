package br.com.norvolin.genericos.util

/*
 * The tracking API's points are GeoJSON: coordinates come as [longitude, latitude].
 */

fun obterLatitudeSoftruck(coordenadas: Array<Double>): Double = coordenadas[1]

/**
 * Index 0 is the longitude in these arrays.
 */
fun obterLongitudeSoftruck(coordenadas: Array<Double>): Double = coordenadas[0]

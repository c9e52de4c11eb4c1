package br.com.norvolin.genericos.controllers;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's open screens that something changed: a received push message is broadcast as
 * "ATUALIZAR_LISTA_PUSH" inside the app, which the notification list listens for.
 */
public class CentroDeNotificacao {

    public enum NotificationType {
        LoginResponse
    }

    /**
     * tipo is not read: every call sends the same broadcast, limited to this app's package by
     * setPackage.
     */
    public static void postNotification(Context context, NotificationType tipo) {
        context.sendBroadcast(new Intent("ATUALIZAR_LISTA_PUSH").setPackage(context.getPackageName()));
    }
}

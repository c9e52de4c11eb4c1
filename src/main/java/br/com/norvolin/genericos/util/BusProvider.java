package br.com.norvolin.genericos.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Event bus of the repositories: post() hands the event to the @Retorno method, whose single
 * parameter is the event's class, of each registered screen. A screen registers in onStart or
 * onResume and leaves in onStop or onPause, which Android runs after the next screen has
 * registered, so desRegistrar() removes the caller's own registration, not the newest one.
 */
public class BusProvider {
    /**
     * A static list, so a registration stays until desRegistrar() runs. registrar() keeps one
     * entry per object, compared with equals.
     */
    private static final List<Object> receptores = new ArrayList<>();

    public static void registrar(Object receptor) {
        if (!receptores.contains(receptor)) receptores.add(receptor);
    }

    public static void desRegistrar() {
        // The caller's class, without the suffix of an inner class or lambda ($1, $lambda…).
        String chamador = new Throwable().getStackTrace()[1].getClassName().split("\\$")[0];
        for (int i = 0; i < receptores.size(); i++) {
            // Superclasses are checked too, so a screen whose base class calls desRegistrar()
            // still matches.
            for (Class<?> c = receptores.get(i).getClass(); c != null; c = c.getSuperclass()) {
                if (c.getName().equals(chamador)) {
                    // Only the first match is removed, so a second registered instance of the same
                    // class stays.
                    receptores.remove(i);
                    return;
                }
            }
        }
    }

    public static void post(Object evento) {
        // Iterating a copy lets a receiver register or leave during delivery without a
        // ConcurrentModificationException.
        for (Object receptor : new ArrayList<>(receptores)) {
            for (Class<?> c = receptor.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method metodo : c.getDeclaredMethods()) {
                    // The parameter type must be exactly the event's class. A method taking a
                    // superclass or interface of it is not called.
                    if (metodo.isAnnotationPresent(Retorno.class) && metodo.getParameterTypes().length == 1
                            && metodo.getParameterTypes()[0] == evento.getClass()) {
                        try {
                            metodo.setAccessible(true);
                            metodo.invoke(receptor, evento);
                        } catch (Exception e) {
                            // A failing receiver is only logged, and the remaining receivers still
                            // get the event.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}

package br.com.norvolin.moduloclubecerto.util;

import android.content.Context;
import android.widget.Toast;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeuBusProvider {
    private static Object mObj;

    /**
     * Registering replaces any earlier receiver; only the last one gets events.
     */
    public static void registrar(Object qualquerObjeto){
        mObj = qualquerObjeto;
    }

    /** Takes off the receiver only if it is still the one registered. */
    public static void desRegistrar(Object qualquerObjeto){
        if (mObj == qualquerObjeto) mObj = null;
    }

    public static void post(Object retornoOuEventoCompartilhado) {
        try {

            // Throws a NullPointerException when nothing is registered, which ends in the catch
            // below.
            List<Method>metodos = getMethodsAnnotatedWith(mObj.getClass(), Retorno.class) ;
            Method metodoSelecionado = null;
            for(Method metodo:metodos)
             {
                 // If several methods match, the last one found wins.
                 if (metodo.getParameterTypes().length == 1 && metodo.getParameterTypes()[0] == retornoOuEventoCompartilhado.getClass() ) {
                     metodoSelecionado = metodo;
                 }
             }
            if (metodoSelecionado == null) {
                Context contexto = (Context) mObj;
                return;
            }
            // Runs on the caller's thread, so a background poster reaches the receiver off the UI
            // thread.
            metodoSelecionado.invoke(mObj, retornoOuEventoCompartilhado);
        } catch (Exception erro) {
            erro.printStackTrace();
            exibirMensagemNaTela("Erro ao chamar metodo de retorno.");
        }

    }


    private static void exibirMensagemNaTela(String mensagem)
    {

        try
        {
            // The toast needs the receiver to be a Context; otherwise the cast fails and is only
            // logged.
            Context contexto = (Context)mObj;
            Toast.makeText(contexto, mensagem, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    // Returns the methods annotated with the given annotation,
    // searching the whole class hierarchy via reflection
    public static List < Method > getMethodsAnnotatedWith(final Class < ? > type,
                                                          final Class < ? extends Annotation > annotation) throws Exception
    {
        final List < Method > methods = new ArrayList < Method > ();
        Class < ? > klass = type;
        // Walks superclasses up to Object, so inherited annotated methods are also found, private
        // ones included.
        while (klass != Object.class) // iterating over entire hierarchy
        {
            // iterate though the list of all methods defined in the
            // class
            final List < Method > allMethods = new ArrayList < Method > (Arrays.asList(
                    klass.getDeclaredMethods()));
            for (final Method method: allMethods)
            {
                if (method.isAnnotationPresent(annotation))
                {
                    method.getAnnotation(annotation);
                    methods.add(method);
                }
            }
            // move to the upper class in the hierarchy in search for more methods
            klass = klass.getSuperclass();
        }
        return methods;
    }
}

package br.com.norvolin.modulowebassist.adapter;

/**
 * What a screen does when a photo of AdapterFotosWebAssist is deleted or tapped.
 */
public interface interfaceFotosWebAssist<T> {
    /**
     * T is the photo type the adapter holds; each call receives the photo that was acted on.
     */
    void itemClickedFotoDelete(T foto);

    void itemClickedFotoPopUp(T foto);
}

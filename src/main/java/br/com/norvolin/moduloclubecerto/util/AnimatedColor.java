package br.com.norvolin.moduloclubecerto.util;

/**
 * A colour between two colours: with(0) is the start, with(1) the end, each ARGB channel
 * interpolated in between.
 */
public class AnimatedColor {
    private final int startColor;
    private final int endColor;

    public AnimatedColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * Keep ratio within 0..1, because the result is not clamped. Each channel is round(start +
     * (end - start) * ratio). For example, 0x00 to 0xFF at 0.5 gives round(127.5) = 128 = 0x80.
     */
    public int with(float ratio) {
        int cor = 0;
        for (int deslocamento = 0; deslocamento < 32; deslocamento += 8) {
            int inicio = (startColor >>> deslocamento) & 0xFF;
            int fim = (endColor >>> deslocamento) & 0xFF;
            cor |= Math.round(inicio + (fim - inicio) * ratio) << deslocamento;
        }
        return cor;
    }
}

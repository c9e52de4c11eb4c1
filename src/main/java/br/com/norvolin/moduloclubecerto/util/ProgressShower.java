/*
 * Single-method contract for turning a progress indicator on (true) or off (false).
 */
package br.com.norvolin.moduloclubecerto.util;

public interface ProgressShower {

	public void showProgress(boolean show);
}

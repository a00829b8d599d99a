/*
 * Works as DongzuoLoadCallback's one-argument form, targeting the host's resultView.
 */
package app.ui.main.fragment;

public class JuqingLoadCallback extends DongzuoLoadCallback {

    public JuqingLoadCallback(ChipTabHost host) {
        super(host);
    }
}

/*
 * Works as DongzuoLoadCallback's one-argument form, but accepts only a ChipTabPage host.
 */
package app.ui.main.fragment;

public class OumeiLoadCallback extends DongzuoLoadCallback {

    public OumeiLoadCallback(ChipTabPage host) {
        super(host);
    }
}

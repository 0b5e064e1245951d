/*
 * Runnable that holds a target, a payload and a kind code fixed at construction and acts on them
 * when run. Kind 0 shows a language picker titled with the payload string. Every other kind passes
 * the payload Event to the target dispatcher's store while holding the dispatcher's lock.
 */
package unnamed;

import android.app.AlertDialog;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredAction(final Object a, final Object b, final int kind) {
        this.kind = kind;
        this.target = a;
        this.payload = b;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                synchronized (((BackgroundDispatcher) this.target).lock) {
                    ((BackgroundDispatcher) this.target).store.onEvent((Event) this.payload);
                    return;
                }
            }
            case 0: {
                // item and codes are parallel by index, so dialog entry i stands for codes[i], and
                // the listener receives the codes array.
                String[] item = {"English", "Deutsch", "Español (traducido a máquina)"};
                final String[] codes = {"en", "de", "es"};
                final AlertDialog.Builder customDialog = new AlertDialog.Builder(GameController.resources.activity);
                customDialog.setTitle((String) this.payload);
                customDialog.setItems(item, new LanguageSelectListener(this, codes));
                customDialog.show();
                return;
            }
        }
    }
}

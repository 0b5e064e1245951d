/*
 * Dialog click handler that posts a LanguageChangeTask, carrying itself and the clicked index, to
 * the soundHandler of the SoundManager stored as its DeferredAction's target.
 */
package unnamed;

import android.content.DialogInterface;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
  public final DeferredAction owner;
  public final String[] languages;

  public LanguageSelectListener(DeferredAction action, String[] langs) {
    owner = action;
    languages = langs;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ((SoundManager)owner.target).soundHandler.post(new LanguageChangeTask(this, which));
  }
}

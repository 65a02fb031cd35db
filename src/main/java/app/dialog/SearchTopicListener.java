/*
 * Callback interface that receives the dialog when a search topic is chosen.
 */
package app.dialog;

import com.quavovo.hsing.dialog.SearchTopicDialog;

public interface SearchTopicListener {

    void onTopicSelected(SearchTopicDialog dialog);

}

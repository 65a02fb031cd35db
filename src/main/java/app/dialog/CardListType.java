/*
 * Subclasses Gson's TypeToken to capture List<DeeplinkCard> for deserializing the card array.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;
import com.quavovo.hsing.model.DeeplinkCard;

import java.util.List;

class CardListType extends TypeToken<List<DeeplinkCard>> {
}

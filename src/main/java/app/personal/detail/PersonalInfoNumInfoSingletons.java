/*
 * Holds one shared composable lambda that draws the separator from NumInfoSeparatorLambda. The
 * lambda is created once when the class loads and is returned by getNumInfoSeparatorContent.
 */
package app.personal.detail;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PersonalInfoNumInfoSingletons {
    public static final PersonalInfoNumInfoSingletons INSTANCE = new PersonalInfoNumInfoSingletons();
    /**
     * The field is static and not final, and the getter returns whatever it currently holds.
     */
    public static Function2<Composer, Integer, Unit> numInfoSeparatorContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(752557914, false, NumInfoSeparatorLambda.INSTANCE);

    public final Function2<Composer, Integer, Unit> getNumInfoSeparatorContent() {
        return numInfoSeparatorContent;
    }
}

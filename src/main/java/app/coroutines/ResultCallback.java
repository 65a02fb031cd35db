/*
 * A single abstract method hands one value of type T to the receiver, so a lambda can implement
 * it.
 */
package app.coroutines;

public interface ResultCallback<T> {
    void onResult(T value);
}

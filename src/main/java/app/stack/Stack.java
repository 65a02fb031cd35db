/*
 * Generic interface where push accepts an element of type E and pop returns one.
 */
package app.stack;

public interface Stack<E> {
    E pop();
    void push(E o);
}

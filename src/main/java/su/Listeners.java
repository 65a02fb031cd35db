package su;

/** The listeners of a stack set (app.stack.StackSet). */
public interface Listeners {
}

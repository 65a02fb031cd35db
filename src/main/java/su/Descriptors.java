package su;

/** The descriptors of a stack set (app.stack.StackSet). */
public interface Descriptors {
}

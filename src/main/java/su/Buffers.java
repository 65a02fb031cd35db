package su;

/** The buffers of a stack set (app.stack.StackSet). */
public interface Buffers {
}

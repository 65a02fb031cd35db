package xu;

/** An entry of the stacks of a stack set (app.stack.StackSet). */
public interface SyvaviaMsgAdapter {
}

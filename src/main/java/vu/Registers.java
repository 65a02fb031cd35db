package vu;

/** The registers of a stack set (app.stack.StackSet). */
public interface Registers {
}

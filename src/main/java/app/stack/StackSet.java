/*
 * Groups getters that return Stack instances, each typed to SyvaviaMsgAdapter, alongside
 * Registers, Buffers, Descriptors and Listeners objects, plus a setLimit method taking one int.
 */
package app.stack;

import su.Buffers;
import su.Descriptors;
import su.Listeners;

import vu.Registers;

import xu.SyvaviaMsgAdapter;

/**
 * All seven stacks carry SyvaviaMsgAdapter elements.
 */
public interface StackSet {
    public Stack<SyvaviaMsgAdapter> getInputStack();
    public Stack<SyvaviaMsgAdapter> getOutputStack();
    public Stack<SyvaviaMsgAdapter> getTempStack();
    public Stack<SyvaviaMsgAdapter> getErrorStack();
    public Stack<SyvaviaMsgAdapter> getCallStack();
    public Stack<SyvaviaMsgAdapter> getValueStack();
    public Registers getRegisters();
    
    public Buffers getBuffers();
    public Descriptors getDescriptors();
    public Listeners getListeners();
    public Stack<SyvaviaMsgAdapter> getMarkStack();
    /**
     * The interface sets no bound or default for lim, so each implementation decides which values
     * it accepts.
     */
    public void setLimit(int lim);
}

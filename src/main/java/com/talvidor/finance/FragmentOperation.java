/*
 * Describes one fragment transaction step as a fluent builder: the fragment, the operation, the
 * target container id, whether the step goes on the back stack, and an optional tag. The defaults
 * are Add, DEFAULT_ID, kept in the stack, and no tag. setOperation overwrites keepInStack, so a
 * custom back-stack choice has to be set after the operation.
 */
package com.talvidor.finance;

import android.support.v4.app.Fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FragmentOperation {
    public enum Operation {
        Add,
        Hide,
        Pop,
        Remove,
        Replace,
    }

    public static final int DEFAULT_ID = 0;

    /**
     * Source-only marker for container id parameters; it does no checking at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContainerId {}

    public final Fragment fragment;

    private Operation operation = Operation.Add;
    private int containerId = DEFAULT_ID;
    private boolean keepInStack = true;
    private String tag = null;

    public FragmentOperation(Fragment fragment) {
        this.fragment = fragment;
    }

    public Operation getOperation() {
        return operation;
    }

    public int getContainerId() {
        return containerId;
    }

    public boolean isKeepInStack() {
        return keepInStack;
    }

    public String getTag() {
        return tag;
    }

    public FragmentOperation setOperation(Operation operation) {
        this.operation = operation;
        // Add and Replace are kept in the back stack; Hide, Pop and Remove are not.
        switch (operation) {
            case Add:
            case Replace:
                keepInStack = true;
                break;
            default:
                keepInStack = false;
                break;
        }
        return this;
    }

    public FragmentOperation setContainerId(@ContainerId int containerId) {
        this.containerId = containerId;
        return this;
    }

    public FragmentOperation setKeepInStack(boolean keepInStack) {
        this.keepInStack = keepInStack;
        return this;
    }

    public FragmentOperation setTag(String tag) {
        this.tag = tag;
        return this;
    }
}

/*
 * Wraps a single FragmentOperation. The convenience constructors all go through the four-argument
 * one, which calls setOperation before the other setters so that keepInStack follows the
 * operation.
 */
package com.talvidor.finance;

import android.support.v4.app.Fragment;

import com.talvidor.finance.FragmentOperation.Operation;

public class FragmentRequest {
    public final FragmentOperation operation;

    /**
     * Builds a request with the given tag and a null fragment.
     */
    public FragmentRequest(String tag, Operation operation) {
        this(tag, null, operation, FragmentOperation.DEFAULT_ID);
    }

    public FragmentRequest(Fragment requestFragment) {
        this(null, requestFragment, Operation.Add, FragmentOperation.DEFAULT_ID);
    }

    public FragmentRequest(Fragment requestFragment, Operation operation) {
        this(null, requestFragment, operation, FragmentOperation.DEFAULT_ID);
    }

    public FragmentRequest(String tag, Fragment fragment, Operation operation, int containerId) {
        this(new FragmentOperation(fragment)
                .setOperation(operation)
                .setContainerId(containerId)
                .setTag(tag));
    }

    public FragmentRequest(FragmentOperation operation) {
        this.operation = operation;
    }
}

package com.telmeno.core.debug.check;

/** An ad module is older than the SDK needs (thrown in debug). */
public class VersionAccessError extends Error {
    public VersionAccessError(String message) {
        super(message);
    }
}

package com.telmeno.core.adcore.global;

import java.util.Collections;
import java.util.List;

public interface IProcess {
    /** Processes that must not start the SDK (none: every process of this app may). */
    List<String> DONE_INIT_PROCESS = Collections.emptyList();
}

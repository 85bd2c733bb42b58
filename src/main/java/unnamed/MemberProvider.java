/*
 * Combines Base and Annotated and exposes a non-null list of Descriptor members.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MemberProvider
extends Base,
Annotated {
    @NotNull
    public List<Descriptor> getMembers();
}

/*
 * Holds a single user id and defines equality, hashing and text form over that one field, so two
 * instances are equal exactly when their ids are equal, or both null. canEqual lets a subclass
 * refuse equality with a plain instance, which keeps equals symmetric.
 */
package com.obraren.sceneadsdk.base.beans.ali;

import lombok.Data;

import unnamed.StringDecoder;

@Data
public class AliLoginResult {
    /** 对应的userId */
    private String aliUserId;

    public boolean canEqual(Object other) {
        return other instanceof AliLoginResult;
    }

    @Override
    public boolean equals(Object o) {if (o == this) return true;
        if (!(o instanceof AliLoginResult)) return false;
        final AliLoginResult other = (AliLoginResult) o;
        // Asking the other object, not this one, means a subclass that overrides canEqual to
        // reject base instances makes equality fail in both directions.
        if (!other.canEqual(this)) return false;
        final Object this$aliUserId = this.getAliUserId();
        final Object other$aliUserId = other.getAliUserId();
        // Two null ids count as equal; a null id never equals a non-null one.
        if (this$aliUserId == null ? other$aliUserId != null : !this$aliUserId.equals(other$aliUserId))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.getAliUserId() + StringDecoder.decode("");
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $aliUserId = this.getAliUserId();
        // A null id hashes to 1 * 59 + 43 = 102 and every such instance gets that value, which
        // matches equals treating all null ids as equal.
        result = result * PRIME + ($aliUserId == null ? 43 : $aliUserId.hashCode());
        return result;
    }
}

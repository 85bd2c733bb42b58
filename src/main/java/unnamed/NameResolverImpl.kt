/*
 * Resolves indexes from protobuf string and qualified-name tables into names. collectNameParts
 * walks from the given entry up through its parents, and the public methods read either the
 * local-class flag or the joined name from that walk.
 */
package unnamed

import java.util.LinkedList

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class NameResolverImpl(
    private val strings: ProtoBuf.StringTable,
    private val qualifiedNames: ProtoBuf.QualifiedNameTable
) : NameResolver {
    private fun collectNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageNames = LinkedList<String>()
        val classNames = LinkedList<String>()
        var localName = false
        var localNameIndex = index
        // Each entry points to its parent, and -1 ends the chain at the outermost part; parts are
        // prepended so the outermost ends up first.
        while (localNameIndex != -1) {
            val tableName: ProtoBuf.QualifiedNameTable.QualifiedName = this.qualifiedNames.getQualifiedName(localNameIndex)
            val name = this.strings.getString(tableName.shortName)
            when (tableName.kind!!) {
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packageNames.addFirst(name)
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.CLASS -> classNames.addFirst(name)
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    classNames.addFirst(name)
                    localName = true
                }
            }
            localNameIndex = tableName.parentQualifiedName
        }
        return Triple(packageNames, classNames, localName)
    }

    override fun getString(index: Int): String {
        return this.strings.getString(index)
    }

    override fun isLocalClassName(index: Int): Boolean {
        return collectNameParts(index).third
    }

    override fun getQualifiedClassName(index: Int): String {
        val (packageNames, classNames, _) = collectNameParts(index)
        val className = classNames.joinToString(".")
        // Packages join with '/' and classes with '.', e.g. parts kotlin, collections and Map,
        // Entry give kotlin/collections/Map.Entry.
        return if (packageNames.isEmpty()) className else packageNames.joinToString("/") + "/" + className
    }
}

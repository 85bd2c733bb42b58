/*
 * Combines several child package providers behind one PackageFragmentSource, asking each in list
 * order and merging the answers. Fragments are appended into one list, sub-package names are
 * merged into a set, and a package counts as empty only when every child reports it has none.
 */
package unnamed

class CompositePackageProvider(
    private val providers: List<ChildPackageProvider>,
    private val debugName: String
) : PackageFragmentSource {
    init {
        providers.size
        providers.toSet().size
    }

    override fun toString(): String {
        return this.debugName
    }

    override fun getPackageFragments(fqName: ClassIdentifier): List<PackageFragment> {
        val result = mutableListOf<PackageFragment>()
        for (provider in providers) {
            provider.collectPackageFragmentsInto(fqName, result)
        }
        // Returns a copy, so callers don't hold the mutable list the children filled.
        return result.toList()
    }

    override fun collectPackageFragments(
        fqName: ClassIdentifier,
        packageFragments: MutableCollection<PackageFragment>
    ) {
        for (provider in this.providers) {
            provider.collectPackageFragmentsInto(fqName, packageFragments)
        }
    }

    override fun getSubPackagesOf(
        fqName: ClassIdentifier,
        nameFilter: (SimpleName) -> Boolean
    ): Collection<ClassIdentifier> {
        // A HashSet drops names reported by more than one child, and child order is not kept.
        val result = HashSet<ClassIdentifier>()
        for (provider in this.providers) {
            result.addAll(provider.getSubPackagesOf(fqName, nameFilter))
        }
        return result
    }

    override fun isEmpty(fqName: ClassIdentifier): Boolean {
        val providers = this.providers
        if (providers is Collection && providers.isEmpty()) return true
        for (element in providers) {
            if (!element.hasNoPackage(fqName)) {
                return false
            }
        }
        return true
    }
}

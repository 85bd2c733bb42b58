/*
 * Mutable per-page holder of title, fragment, page total and position, starting empty or zero.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentPageState {

    var title: String = ""
    var fragment: Fragment? = null
    var total = 0
    var position = 0

}

package unnamed

import com.dalritro.pipi.wallpaper.home.bean.AuthorBean

/** What the wallpaper dialogs read of an item: its id, its author's photo and its VIP mark. */
interface ExecInfoBean {
    val execId: String
    val execAuthorPhoto: AuthorBean?
    val execVipFeatures: Int
}

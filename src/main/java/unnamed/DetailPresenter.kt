/*
 * Drives a detail page: the companion's start records the wallpaper list and category in shared
 * static fields and launches DetailActivity with position, id and source extras. The presenter
 * then reads those extras in handleIntent, keeps a filtered copy of the shared list in onCreate,
 * and forwards lifecycle calls to its DetailView. That view must be set through attachView before
 * any lifecycle call.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.ad.AdManager as AdConfigManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.view.DetailView
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus

class DetailPresenter(private val activity : AppCompatActivity) : KDS, DetailArgsSource {

    companion object {

        private val EXTRA_FROM = u2c06.ஊ("")
        @JvmField
        val EXTRA_ID = u2c06.ஊ("")
        @JvmField
        val EXTRA_CATEGORY = u2c06.ஊ("")
        @JvmField
        val EXTRA_POSITION = u2c06.ஊ("")

        /**
         * These fields are shared by every presenter instance. start writes both and onCreate
         * reads latestWallpapers, so a later start replaces what any page created afterwards
         * reads.
         */
        var latestCategory : CategoryBean? = null
        var latestWallpapers : PreviewArgs? = null

        /**
         * The wallpaper list goes through latestWallpapers rather than the intent. The category is
         * put as an extra only when it is not null.
         */
        fun start(context : Context, args : PreviewArgs, position : Int = 0, id : String = "",
                    category : CategoryBean? = null, from : Int = 0) {
            (context)
                .apply {
                    latestCategory = category
                    latestWallpapers = args
                    if (category != null) {
                        latestCategory = category
                    }
                    startActivity(Intent(this, DetailActivity::class.java).apply {
                        putExtra(u2c06.ஊ(""), position)
                        putExtra(u2c06.ஊ(""), id)
                        putExtra(u2c06.ஊ(""), from)
                        if (category != null) {
                            putExtra(u2c06.ஊ(""), category)
                        }
                    })
                }
        }
    }

    var category : CategoryBean? = null
    var position = 0
    private lateinit var view : DetailView
    var wallpapers : PreviewArgs? = null
    var wallpaperId = ""
    var tagName = ""

    // Maps the wallpaper id to the tag name of this page.
    private fun String.normalizeTag() : String = when (this) {
        u2c06.ஊ("") -> u2c06.ஊ("")
        u2c06.ஊ("") -> u2c06.ஊ("")
        u2c06.ஊ("") -> u2c06.ஊ("")
        u2c06.ஊ("") -> u2c06.ஊ("")
        u2c06.ஊ("") -> u2c06.ஊ("")
        u2c06.ஊ("") -> u2c06.ஊ("")
        u2c06.ஊ("") -> u2c06.ஊ("")
        else -> u2c06.ஊ("")
    }

    /**
     * Keeps only items whose itemType is 0, 1 or 2 and copies each one by a Gson round trip to
     * JSON and back. For items of type 0, 3 and 1, the result holds copies of the first and third.
     * A null parse result throws NullPointerException.
     */
    private fun PreviewArgs.filterWallpapers() : PreviewArgs{
        val tempWallpapers = arrayListOf<WallPaperBean>()
        wallpapers.forEach {
            when (it.itemType) {
                0, 1, 2 -> {
                    tempWallpapers.add(
                        GsonUtils.fromJson(GsonUtils.toJson(it), WallPaperBean::class.java)
                            ?: throw NullPointerException(u2c06.ஊ(""))
                    )
                }
            }
        }
        return PreviewArgs(tempWallpapers, position)
    }

    /**
     * Throws IllegalArgumentException when the intent or its extras are null.
     */
    private fun handleIntent(intent : Intent?) {
        requireNotNull(intent?.extras?.apply {
            wallpaperId = getString(EXTRA_ID, "")
            tagName = wallpaperId.normalizeTag()
            position = getInt(EXTRA_POSITION, 0)
            // A missing extra, or one that is not a CategoryBean, leaves the earlier category in
            // place.
            val categoryData = getSerializable(EXTRA_CATEGORY)
            if (categoryData is CategoryBean) {
                category = categoryData
            }
        }) { u2c06.ஊ("") }
    }

    override fun onCreate() {
        super.onCreate()
        // When latestWallpapers is null, wallpapers keeps its current value.
        latestWallpapers?.apply {
            this@DetailPresenter.wallpapers = filterWallpapers()
        }

        view.apply {
            attachActivity(activity)
        }
    }

    override fun onStart() {
        super.onStart()
        view.onStart()
    }

    override fun onResume() {
        super.onResume()
        view.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        view.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        view.onDestroy()

        // randomNumber lies in 0..99, so a missing config or probability falls back to 100 and
        // always posts the event. A probability of 30 posts only on draws 0 to 29, about 30% of
        // the time.
        if (wallpaperId == u2c06.ஊ("") && UserManager.isFeatureEnabled(278)) {
            val adConfigBean = AdConfigManager.adConfig
            val goBackProbability = (adConfigBean?.goBackProbability)?:100
            val randomNumber = (Math.random() * 100).toInt()
            Tag.log(u2c06.ஊ("") + randomNumber + u2c06.ஊ("") + goBackProbability)
            if (randomNumber < goBackProbability) {
                EventBus.getDefault().post(UpdatePendingEvent(position = position))
            }
        }
    }

    /**
     * Both intent entry points go through handleIntent, so a new intent overwrites id, tag name
     * and position.
     */
    override fun onNewIntent(intent : Intent) {
        handleIntent(intent)
    }

    /**
     * Throws ClassCastException unless the view is a DetailView. This must run before any
     * lifecycle call because view is lateinit.
     */
    override fun attachView(view : DetailPageLifecycle) {
        this.view = view as DetailView
    }

    override fun onLifecycleAttached(owner : LifecycleOwner) {
        super.onLifecycleAttached(owner)
    }

    override fun onIntentReceived(intent : Intent) {
        handleIntent(intent)
    }
}

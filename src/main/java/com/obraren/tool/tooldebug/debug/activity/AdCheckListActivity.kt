/*
 * Debug screen that fetches a list of ad position configs, then tries to load each position and
 * shows per-row success or failure plus overall progress. MyViewModel posts the fetched list to
 * LiveData, and the observer in initData copies it into allDataList (the full set) and
 * adapterDataList (the shown rows), then starts three load chains at indexes 0, 1 and 2. Each
 * finished load writes its result onto the shared AdConfig object, refreshes that row if it is
 * shown, bumps the counter and posts the next load at position + 3. The filter and search handlers
 * rebuild adapterDataList from allDataList, and both lists hold the same objects, so results show
 * in any view.
 */
package com.obraren.tool.tooldebug.debug.activity

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmeno.core.adcore.ad.listener.SimpleAdListener
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.tooldebug.R
import com.obraren.tool.tooldebug.databinding.ActivityAdCheckListBinding
import unnamed.AppConfig
import unnamed.ApiClient
import unnamed.DebugModeChecker
import unnamed.MainThreadPoster
import unnamed.StatusBarHelper
import unnamed.StringDecoder

class AdCheckListActivity : AbstractActivity<ActivityAdCheckListBinding>() {
    lateinit var adapter: BaseQuickAdapter<AdConfig, BaseViewHolder>
    private lateinit var viewModel: MyViewModel

    /**
     * The three chains all increment this counter.
     */
    @Volatile
    var loadCount = 0
    /**
     * The rows currently shown, which may be a filtered subset of allDataList.
     */
    val adapterDataList = ArrayList<AdConfig>()
    /**
     * Every fetched config in server order, and the list the load chains index into.
     */
    private val allDataList = ArrayList<AdConfig>()

    /**
     * Loads one ad position and then moves on to the next one in its chain. An index past the end
     * stops that chain, so with 7 items the chains cover 0,3,6 / 1,4 / 2,5.
     */
    internal fun loadAd(position: Int) {
        if (position >= allDataList.size) {
            return
        }
        val adConfig = allDataList[position]
        val adWorkerParams = AdWorkerParams()
        // Every worker is given the same container for banner output.
        adWorkerParams.bannerContainer = binding.adContainer
        val adWorker = AdWorker(this, SceneAdRequest(adConfig.positionId), adWorkerParams)
        adWorker.setAdListener(object : SimpleAdListener() {
            fun updateProgress() {
                Log.e(StringDecoder.decode(""), position.toString() + StringDecoder.decode(""))
                // Each worker is destroyed once it reports a result.
                adWorker.destroy()
                // Matches by identity because data class equality compares fields, so two configs
                // with equal fields could refresh the wrong row. The row is skipped when a filter
                // has removed it.
                adapterDataList.indexOfFirst { it === adConfig }.takeIf { it >= 0 }?.let { adapter.notifyItemChanged(it) }
                loadCount++
                binding.tvProgress.text = "${loadCount}/${allDataList.size}"
                // For example, 3 done out of 8 gives 3 / 8 * 100 = 37.5, shown as 37.
                binding.progressBar.progress = (loadCount * 1f / allDataList.size * 100).toInt()
                // 三路并行加载，每路步进 3
                MainThreadPoster.post {
                    // The next load runs from a later main-thread message, not inside this
                    // callback.
                    loadAd(position + 3)
                }
            }

            override fun onAdFailed(msg: String) {
                adConfig.loadState = -1
                adConfig.errorMsg = msg
                updateProgress()
            }

            override fun onAdLoaded() {
                adConfig.loadState = 1
                updateProgress()
            }
        })

        adWorker.load()
    }

    /**
     * Equality and hashCode cover every field, including the mutable loadState and errorMsg.
     * errorMsg is only set when a load fails.
     */
    data class AdConfig(
        val positionName: String,
        val positionId: String,
        val adType: Int,
        val positionType: Int,
        val isGroup: Int,
        var loadState: Int = 0,
        var errorMsg: String?
    // 0 加载中,1 成功, -1 失败
    )

    class MyViewModel : AbstractViewModel() {
        val adList = MutableLiveData<List<AdConfig>>()

        /**
         * Both URLs are built once, when the view model is created.
         */
        private val testUrl = StringDecoder.decode("") + AppConfig.getInstance().getUrlSuffix()
        private val releaseUrl = StringDecoder.decode("") + AppConfig.getInstance().getUrlSuffix()

        fun loadData() {
            // Debug mode is checked again on every call.
            ApiClient.get(if (DebugModeChecker.isDebugMode()) testUrl else releaseUrl)
                .enqueue(object : IResponse<List<AdConfig>> {
                    override fun onSuccess(t: List<AdConfig>?) {
                        // A null body posts nothing, so the observer does not run.
                        t?.let { adList.postValue(it) }
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        // An empty list makes the observer show the refresh button.
                        adList.postValue(ArrayList())
                        ToastUtils.showShort(msg)
                    }
                })
        }
    }

    override fun initData() {
        viewModel = vm(this, MyViewModel::class.java)
        viewModel.adList.observe(this) {
            // On an empty or null list, no loads start and the loading layout stays visible.
            if (it == null || it.size < 1) {
                binding.btnRefresh.visibility = View.VISIBLE
                binding.tvLoadState.text = StringDecoder.decode("")
                return@observe
            }
            binding.flLoadingLayout.visibility = View.GONE
            loadCount = 0
            binding.tvProgress.text = "${loadCount}/${adapterDataList.size}"
            binding.progressBar.progress = (loadCount * 1f / adapterDataList.size * 100).toInt()
            // Both lists are refilled from the new data, so a refresh drops any filter or search
            // in effect.
            adapterDataList.clear()
            adapterDataList.addAll(it)
            allDataList.clear()
            allDataList.addAll(it)
            adapter.notifyDataSetChanged()
            binding.tvProgress.text = "${loadCount}/${adapterDataList.size}"
            MainThreadPoster.post {
                loadAd(0)
            }
            MainThreadPoster.post {
                loadAd(1)
            }
            MainThreadPoster.post {
                loadAd(2)
            }
        }
        viewModel.loadData()
    }

    override fun initView() {
        StatusBarHelper.setLightStatusBar(this, false)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = object : BaseQuickAdapter<AdConfig, BaseViewHolder>(
            R.layout.tooldebug_ad_list_item, adapterDataList
        ) {
            override fun convert(helper: BaseViewHolder, item: AdConfig) {
                // Any state other than -1 or 1, including the initial 0, shows the loading icon.
                val imgRes = when (item.loadState) {
                    -1 -> {
                        R.drawable.tooldebug_load_fail
                    }

                    1 -> {
                        R.drawable.tooldebug_load_success
                    }
                    else -> {
                        R.drawable.tooldebug_loading
                    }
                }
                helper.setText(
                    R.id.tv_position_name,
                    "#${helper.adapterPosition + 1}:${item.positionName}-${item.positionId}"
                )
                    .setText(R.id.tv_error_msg, item.errorMsg)
                    .setText(
                        R.id.tv_other_msg,
                        StringDecoder.decode("")
                                + item.adType + StringDecoder.decode("")
                                + StringDecoder.decode(if (item.positionType == 1) "" else "") + StringDecoder.decode("")
                                + StringDecoder.decode(if (item.isGroup == 1) "" else "")
                    )
                helper.setImageResource(R.id.iv_state, imgRes)
            }
        }
        binding.rvList.adapter = adapter

        // Only rb_all and rb_fail change the list. The failure view is a snapshot taken at check
        // time, so rows that fail later are not added until the button is checked again.
        binding.rgFilter.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_all) {
                adapterDataList.clear()
                adapterDataList.addAll(allDataList)
                adapter.notifyDataSetChanged()
            } else if (checkedId == R.id.rb_fail) {
                adapterDataList.clear()
                adapterDataList.addAll(allDataList.filter { it.loadState == -1 })
                adapter.notifyDataSetChanged()
            }
        }
        binding.btnRefresh.setOnClickListener {
            binding.btnRefresh.visibility = View.GONE
            binding.tvLoadState.text = StringDecoder.decode("")
            viewModel.loadData()
        }
        binding.btnSearch.setOnClickListener {
            // Matching is a case-sensitive substring test on name or id. Blank input leaves the
            // list unchanged and only shows a toast.
            val text = binding.etSearch.text.trim()
            if (text.isNotEmpty()) {
                adapterDataList.clear()
                adapterDataList.addAll(allDataList.filter {
                    it.positionName.contains(text) || it.positionId.contains(text)
                })
                adapter.notifyDataSetChanged()
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAdCheckListBinding {
        return ActivityAdCheckListBinding.inflate(inflater)
    }
}
